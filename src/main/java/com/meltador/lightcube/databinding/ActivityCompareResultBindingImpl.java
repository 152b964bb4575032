/*
 * Concrete binding for activity_compare_result: mapBindings gathers the inflated views into an
 * 8-slot array using sViewsWithIds, the private constructor casts slots 1 to 7 into the parent's
 * fields and slot 0 into the LinearLayout root, and the dirty-flag methods run an empty rebind
 * cycle.
 */
package com.meltador.lightcube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.meltador.lightcube.R;
import com.meltador.lightcube.widgget.HalfCircleProgressView;

public class ActivityCompareResultBindingImpl extends ActivityCompareResultBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the bindings indexes in the private constructor; for example
     * R.id.progress_bar is slot 1 and is cast to HalfCircleProgressView.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_brand, 3);
        sViewsWithIds.put(R.id.tv_no, 4);
        sViewsWithIds.put(R.id.iv_package, 5);
        sViewsWithIds.put(R.id.iv_nutri, 6);
        sViewsWithIds.put(R.id.line_chart, 7);
    }

    @NonNull private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; invalidateAll narrows it to 0x1 and executeBindings clears it to
     * 0, after which hasPendingBindings is false.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCompareResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityCompareResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[5],
                (LineChart) bindings[7], (HalfCircleProgressView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the scheduled rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
