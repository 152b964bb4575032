/*
 * Exposes the nine id-bearing views of fragment_home as final fields: a Banner, two LinearLayouts
 * and six TextViews. The binding is made by inflating that layout or by wrapping a view already
 * inflated from it, using the data-binding library's default component. A subclass resolves the
 * views and passes them through the protected constructor in its fixed parameter order.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;
import com.youth.banner.Banner;

// Hand-written in the style of the data-binding compiler's output.
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull public final Banner banner;
    @NonNull public final LinearLayout llConnected;
    @NonNull public final LinearLayout llDisconnected;
    /**
     * The subclass casts the view at this id to TextView, so changing the element's type in the
     * layout needs a matching change here.
     */
    @NonNull public final TextView llMatterAnalyse;
    @NonNull public final TextView llMyLightCube;
    @NonNull public final TextView tvDeviceCode;
    @NonNull public final TextView tvDisconnect;
    @NonNull public final TextView tvEnterWx;
    @NonNull public final TextView tvToothConnect;

    /**
     * The argument order must match the casts in the subclass. Six parameters share the TextView
     * type, so two swapped TextView arguments would still compile but bind the wrong views.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Banner banner, LinearLayout llConnected, LinearLayout llDisconnected,
                                  TextView llMatterAnalyse, TextView llMyLightCube, TextView tvDeviceCode,
                                  TextView tvDisconnect, TextView tvEnterWx, TextView tvToothConnect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.llConnected = llConnected;
        this.llDisconnected = llDisconnected;
        this.llMatterAnalyse = llMatterAnalyse;
        this.llMyLightCube = llMyLightCube;
        this.tvDeviceCode = tvDeviceCode;
        this.tvDisconnect = tvDisconnect;
        this.tvEnterWx = tvEnterWx;
        this.tvToothConnect = tvToothConnect;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; root may be null, and then
        // nothing is attached.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        // The view must come from fragment_home, since the result is cast to this type.
        return (FragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
