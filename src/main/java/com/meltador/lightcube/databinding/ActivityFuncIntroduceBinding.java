/*
 * Typed view holder for activity_func_introduce exposing one view, the RelativeLayout rlTitle;
 * instances come from the static inflate and bind methods, which go through ViewDataBinding and
 * the registered mapper.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityFuncIntroduceBinding extends ViewDataBinding {
    @NonNull public final RelativeLayout rlTitle;

    protected ActivityFuncIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RelativeLayout rlTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlTitle = rlTitle;
    }

    @NonNull
    public static ActivityFuncIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and receives the inflated view only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityFuncIntroduceBinding>inflateInternal(inflater, R.layout.activity_func_introduce, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFuncIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot() to the view tree itself.
        return inflate(inflater, null, false);
    }

    public static ActivityFuncIntroduceBinding bind(@NonNull View view) {
        // The cast holds only when the mapper maps R.layout.activity_func_introduce to this
        // binding type, for a view inflated from that layout.
        return (ActivityFuncIntroduceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_func_introduce);
    }
}
