/*
 * Binds the light compare record layout, which has five id'd views plus the root LinearLayout, and
 * no variables. mapBindings fills a six-slot array, using sViewsWithIds to place each view. The
 * private constructor reorders the slots to match the superclass parameters, keeps slot 0 as the
 * root, tags the root with this binding and calls invalidateAll. Each rebind that follows just
 * clears mDirtyFlags.
 */
package com.meltador.lightcube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityLightCompareRecordBindingImpl extends ActivityLightCompareRecordBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers follow the order the ids are listed here, not the superclass parameter
     * order.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.iv_arrow, 2);
        sViewsWithIds.put(R.id.refreshlayout, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.rcv_light_record, 5);
    }

    @NonNull private final LinearLayout mboundView0;
    /**
     * Set to 0x1 by the constructor's invalidateAll and to 0 by executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLightCompareRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for six slots: the root and five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLightCompareRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameter order. For example, ivArrow takes slot 2
        // and tvDate takes slot 1, because tv_date was mapped first.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[5],
                (SmartRefreshLayout) bindings[3], (NestedScrollView) bindings[4], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until the first executeBindings, and true again after
        // each invalidateAll.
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
        // No views are bound to data, so only the flags are reset.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
