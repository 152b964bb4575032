/*
 * Exposes the nine TextViews of fragment_mine that carry ids, as final fields. The binding is made
 * by inflating that layout or by wrapping a view already inflated from it, with the data-binding
 * library's default component. A subclass finds the views and passes them through the protected
 * constructor in its parameter order.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * The subclass casts this id's view to TextView, like every other field here, so the layout
     * element must be a TextView or a subclass of it.
     */
    @NonNull public final TextView ivSetting;
    @NonNull public final TextView llAbout;
    @NonNull public final TextView llIssue;
    @NonNull public final TextView llLightCubeCampare;
    @NonNull public final TextView llMatterAnalyse;
    @NonNull public final TextView llMyDevice;
    @NonNull public final TextView llUse;
    @NonNull public final TextView myLightCube;
    @NonNull public final TextView tvAccount;

    /**
     * Every parameter is a TextView, so an argument swapped in the subclass compiles and runs but
     * binds the wrong view. Match it against sViewsWithIds when changing it.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView ivSetting, TextView llAbout, TextView llIssue,
                                  TextView llLightCubeCampare, TextView llMatterAnalyse, TextView llMyDevice,
                                  TextView llUse, TextView myLightCube, TextView tvAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSetting = ivSetting;
        this.llAbout = llAbout;
        this.llIssue = llIssue;
        this.llLightCubeCampare = llLightCubeCampare;
        this.llMatterAnalyse = llMatterAnalyse;
        this.llMyDevice = llMyDevice;
        this.llUse = llUse;
        this.myLightCube = myLightCube;
        this.tvAccount = tvAccount;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; root may be null, and then
        // nothing is attached.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        // The view must come from fragment_mine, since the result is cast to this type.
        return (FragmentMineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine);
    }
}
