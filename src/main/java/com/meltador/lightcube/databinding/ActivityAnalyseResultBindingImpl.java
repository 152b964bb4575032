/*
 * Concrete binding for activity_analyse_result: the public constructor has mapBindings collect the
 * tree into a 17-slot array, the private one casts each slot into the parent's sixteen fields and
 * keeps slot 0 as the root, and the remaining methods run an empty rebind cycle since the layout
 * has no variables.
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
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.meltador.lightcube.R;
import com.meltador.lightcube.widgget.HalfCircleProgressView;

public class ActivityAnalyseResultBindingImpl extends ActivityAnalyseResultBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each of the sixteen ids a slot from 1 to 16; the constructor's indexes into bindings
     * must match these numbers, e.g. R.id.line_chart is slot 10 and is read as (LineChart)
     * bindings[10].
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_liquor, 1);
        sViewsWithIds.put(R.id.tv_compare_name, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.ll_wine, 4);
        sViewsWithIds.put(R.id.tv_jiu_time, 5);
        sViewsWithIds.put(R.id.tv_low, 6);
        sViewsWithIds.put(R.id.tv_middle, 7);
        sViewsWithIds.put(R.id.tv_heigh, 8);
        sViewsWithIds.put(R.id.rcv_win, 9);
        sViewsWithIds.put(R.id.line_chart, 10);
        sViewsWithIds.put(R.id.iv_brand, 11);
        sViewsWithIds.put(R.id.tv_brand, 12);
        sViewsWithIds.put(R.id.tv_remark, 13);
        sViewsWithIds.put(R.id.ll_jiu_intro, 14);
        sViewsWithIds.put(R.id.ll_win_intro, 15);
        sViewsWithIds.put(R.id.tv_share, 16);
    }

    @NonNull private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAnalyseResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot, 16; adding a view means a new slot above, a larger
        // size here and a new cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityAnalyseResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not the slot order: the first argument is
        // slot 11 (iv_brand), the last slot 16 (tv_share).
        super(bindingComponent, root, 0, (ImageView) bindings[11], (LineChart) bindings[10],
                (TextView) bindings[14], (LinearLayout) bindings[1], (TextView) bindings[15],
                (LinearLayout) bindings[4], (HalfCircleProgressView) bindings[3], (RecyclerView) bindings[9],
                (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[8],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[13], (TextView) bindings[16]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, which is
        // how a later bind or getBinding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
