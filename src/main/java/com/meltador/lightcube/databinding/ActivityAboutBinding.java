/*
 * Typed view holder for the activity_about layout: the constructor stores one final reference per
 * view, and the static inflate and bind methods create instances through ViewDataBinding, which
 * hands the work to the registered mapper. The layout declares no variables, so the class holds
 * views and nothing else.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull public final View ivDots;
    @NonNull public final ImageView ivLogo;
    @NonNull public final TextView rlAgreement;
    @NonNull public final TextView rlAgreement2;
    @NonNull public final TextView rlFunc;
    @NonNull public final LinearLayout rlVersionUpdate;
    @NonNull public final TextView tvVersionName;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the shown subclass
     * passes 0. Each view argument must already be of its declared type, because the fields are
     * final and never reassigned.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   View ivDots, ImageView ivLogo, TextView rlAgreement, TextView rlAgreement2,
                                   TextView rlFunc, LinearLayout rlVersionUpdate, TextView tvVersionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDots = ivDots;
        this.ivLogo = ivLogo;
        this.rlAgreement = rlAgreement;
        this.rlAgreement2 = rlAgreement2;
        this.rlFunc = rlFunc;
        this.rlVersionUpdate = rlVersionUpdate;
        this.tvVersionName = tvVersionName;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.activity_about with the default component and returns
        // the binding made for it; when attachToRoot is true the view is added to root, otherwise
        // root only supplies layout params.
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot() to the view tree itself.
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view already inflated from this layout; the cast holds only when the mapper returns
     * this type for R.layout.activity_about.
     */
    public static ActivityAboutBinding bind(@NonNull View view) {
        return (ActivityAboutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about);
    }
}
