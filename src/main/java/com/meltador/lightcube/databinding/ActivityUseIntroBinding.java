/*
 * Gives typed access to the ivBack TextView and the WebView of the activity_use_intro layout.
 * Static methods inflate that layout with the default binding component or bind an already
 * inflated root.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityUseIntroBinding extends ViewDataBinding {
    /**
     * Typed TextView; filled from the view with id iv_back.
     */
    @NonNull public final TextView ivBack;
    @NonNull public final WebView webview;

    /**
     * The subclass passes these in field order, swapping its slots 2 and 1.
     */
    protected ActivityUseIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView ivBack, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.webview = webview;
    }

    @NonNull
    public static ActivityUseIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityUseIntroBinding>inflateInternal(inflater, R.layout.activity_use_intro, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUseIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: null parent, not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityUseIntroBinding bind(@NonNull View view) {
        // The cast relies on view being the root of activity_use_intro.
        return (ActivityUseIntroBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_use_intro);
    }
}
