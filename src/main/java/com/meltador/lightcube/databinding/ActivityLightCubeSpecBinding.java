/*
 * Declares the binding for the light cube spec screen. It holds two images, ivNutri and ivPackage,
 * and four text views: brand, compare, name and number. The inflate overloads build
 * activity_light_cube_spec with the default DataBindingComponent. The bind method wraps an already
 * inflated view of that layout. The fields are final and set once in the protected constructor, so
 * they keep the same view objects for the binding's life.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityLightCubeSpecBinding extends ViewDataBinding {
    @NonNull public final ImageView ivNutri;
    @NonNull public final ImageView ivPackage;
    @NonNull public final TextView tvBrand;
    @NonNull public final TextView tvCompare;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvNo;

    protected ActivityLightCubeSpecBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView ivNutri, ImageView ivPackage, TextView tvBrand,
                                           TextView tvCompare, TextView tvName, TextView tvNo) {
        // Hands root and field count to ViewDataBinding before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNutri = ivNutri;
        this.ivPackage = ivPackage;
        this.tvBrand = tvBrand;
        this.tvCompare = tvCompare;
        this.tvName = tvName;
        this.tvNo = tvNo;
    }

    @NonNull
    public static ActivityLightCubeSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation and binding happen together, so the returned object already holds the six
        // views.
        return ViewDataBinding.<ActivityLightCubeSpecBinding>inflateInternal(inflater, R.layout.activity_light_cube_spec, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLightCubeSpecBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses null and false, so the inflated root has no parent until the caller attaches it.
        return inflate(inflater, null, false);
    }

    public static ActivityLightCubeSpecBinding bind(@NonNull View view) {
        // The cast depends on activity_light_cube_spec mapping to this binding class.
        return (ActivityLightCubeSpecBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_light_cube_spec);
    }
}
