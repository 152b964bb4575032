/*
 * Declares the binding for the light compare record screen. It holds an arrow image, a date label,
 * a SmartRefreshLayout, a NestedScrollView and a RecyclerView. The static inflate methods build
 * the activity_light_compare_record layout through the default DataBindingComponent. The static
 * bind method wraps a view already built from that layout. In both cases the views reach these
 * final fields only through the protected constructor, which a concrete subclass calls with views
 * found in the inflated tree.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityLightCompareRecordBinding extends ViewDataBinding {
    @NonNull public final ImageView ivArrow;
    @NonNull public final RecyclerView rcvLightRecord;
    /**
     * The refresh container comes from the SmartRefreshLayout library, so the layout needs that
     * library's view class to inflate.
     */
    @NonNull public final SmartRefreshLayout refreshlayout;
    @NonNull public final NestedScrollView scrollview;
    @NonNull public final TextView tvDate;

    /**
     * The view arguments must come in this order. A subclass casting its bindings slots has to
     * match it position by position.
     */
    protected ActivityLightCompareRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ImageView ivArrow, RecyclerView rcvLightRecord,
                                                SmartRefreshLayout refreshlayout, NestedScrollView scrollview,
                                                TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.rcvLightRecord = rcvLightRecord;
        this.refreshlayout = refreshlayout;
        this.scrollview = scrollview;
        this.tvDate = tvDate;
    }

    @NonNull
    public static ActivityLightCompareRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic type argument fixes the return type. The default component is passed so any
        // binding adapters it provides take part.
        return ViewDataBinding.<ActivityLightCompareRecordBinding>inflateInternal(inflater, R.layout.activity_light_compare_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLightCompareRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false yields a root with no parent, and the caller attaches it.
        return inflate(inflater, null, false);
    }

    public static ActivityLightCompareRecordBinding bind(@NonNull View view) {
        // Cast to this type, relying on activity_light_compare_record mapping to this binding
        // class.
        return (ActivityLightCompareRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_light_compare_record);
    }
}
