/*
 * Exposes typed references to the eight views of the activity_my_light_cube layout: a
 * RecyclerView, a SmartRefreshLayout, a ClassicsFooter, a RelativeLayout, a LinearLayout and three
 * TextViews. The static factories inflate that layout with the default binding component or bind
 * an already inflated root. The subclass constructor fills every field.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityMyLightCubeBinding extends ViewDataBinding {
    /**
     * Typed as TextView; the subclass fills it from the view with id ll_add.
     */
    @NonNull public final TextView llAdd;
    @NonNull public final LinearLayout llSearch;
    @NonNull public final RecyclerView rcv;
    @NonNull public final SmartRefreshLayout refreshlayout;
    @NonNull public final ClassicsFooter refreshlayoutFooter;
    @NonNull public final RelativeLayout rlTitle;
    @NonNull public final TextView tvHint;
    @NonNull public final TextView tvTitle;

    /**
     * Arguments follow field order; the subclass maps its layout slots onto them.
     */
    protected ActivityMyLightCubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView llAdd, LinearLayout llSearch, RecyclerView rcv,
                                         SmartRefreshLayout refreshlayout, ClassicsFooter refreshlayoutFooter,
                                         RelativeLayout rlTitle, TextView tvHint, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAdd = llAdd;
        this.llSearch = llSearch;
        this.rcv = rcv;
        this.refreshlayout = refreshlayout;
        this.refreshlayoutFooter = refreshlayoutFooter;
        this.rlTitle = rlTitle;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityMyLightCubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the root only supplies layout params and
        // the view is not added to it.
        return ViewDataBinding.<ActivityMyLightCubeBinding>inflateInternal(inflater, R.layout.activity_my_light_cube, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyLightCubeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    public static ActivityMyLightCubeBinding bind(@NonNull View view) {
        // Casts the library's result, so view must be the root of an activity_my_light_cube tree.
        return (ActivityMyLightCubeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_light_cube);
    }
}
