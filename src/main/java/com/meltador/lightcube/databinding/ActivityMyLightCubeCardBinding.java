/*
 * Provides typed references to the views of the activity_my_light_cube_card layout: the ivNutri
 * and ivPackage ImageViews and the tvAdd, tvBrand and tvName TextViews. Instances come from the
 * two inflate overloads, which use the default binding component, or from bind on an existing root
 * of that layout.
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
public abstract class ActivityMyLightCubeCardBinding extends ViewDataBinding {
    /**
     * All five fields are final and set once in the constructor from the subclass's slot array.
     */
    @NonNull public final ImageView ivNutri;
    @NonNull public final ImageView ivPackage;
    @NonNull public final TextView tvAdd;
    @NonNull public final TextView tvBrand;
    @NonNull public final TextView tvName;

    protected ActivityMyLightCubeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView ivNutri, ImageView ivPackage, TextView tvAdd,
                                             TextView tvBrand, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNutri = ivNutri;
        this.ivPackage = ivPackage;
        this.tvAdd = tvAdd;
        this.tvBrand = tvBrand;
        this.tvName = tvName;
    }

    @NonNull
    public static ActivityMyLightCubeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true with a non-null root adds the new view to that parent.
        return ViewDataBinding.<ActivityMyLightCubeCardBinding>inflateInternal(inflater, R.layout.activity_my_light_cube_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyLightCubeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyLightCubeCardBinding bind(@NonNull View view) {
        // The cast holds only when view is the root of this layout.
        return (ActivityMyLightCubeCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_light_cube_card);
    }
}
