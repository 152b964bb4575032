/*
 * Holds typed references to eight views of the activity_my_device layout: two LinearLayouts
 * (llHasDevice, llNoDevice), two ImageViews and four TextViews. The static factories inflate that
 * layout with the default binding component, either under an optional parent or detached, or bind
 * a view already inflated from it. The subclass constructor supplies each field in the parameter
 * order below.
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
public abstract class ActivityMyDeviceBinding extends ViewDataBinding {
    /**
     * Typed as TextView, not ImageView; the subclass fills it from the view with id iv_dianliang.
     */
    @NonNull public final TextView ivDianliang;
    @NonNull public final ImageView ivGuang;
    @NonNull public final ImageView ivTooth;
    @NonNull public final LinearLayout llHasDevice;
    @NonNull public final LinearLayout llNoDevice;
    @NonNull public final TextView tvBlueToothVersion;
    @NonNull public final TextView tvConnectStatus;
    @NonNull public final TextView tvDianliang;

    /**
     * Parameters arrive in field order, not in the order of the layout's id slots; the subclass
     * does the reordering.
     */
    protected ActivityMyDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView ivDianliang, ImageView ivGuang, ImageView ivTooth,
                                      LinearLayout llHasDevice, LinearLayout llNoDevice,
                                      TextView tvBlueToothVersion, TextView tvConnectStatus,
                                      TextView tvDianliang) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDianliang = ivDianliang;
        this.ivGuang = ivGuang;
        this.ivTooth = ivTooth;
        this.llHasDevice = llHasDevice;
        this.llNoDevice = llNoDevice;
        this.tvBlueToothVersion = tvBlueToothVersion;
        this.tvConnectStatus = tvConnectStatus;
        this.tvDianliang = tvDianliang;
    }

    @NonNull
    public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot only has an effect when root is non-null.
        return ViewDataBinding.<ActivityMyDeviceBinding>inflateInternal(inflater, R.layout.activity_my_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyDeviceBinding bind(@NonNull View view) {
        return (ActivityMyDeviceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_device);
    }
}
