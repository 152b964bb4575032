/*
 * Maps an inflated tree whose root is a RelativeLayout onto the eight views of
 * ActivityMyLightCubeBinding. mapBindings places each listed id in its slot, and the private
 * constructor casts and reorders the slots into the superclass argument order. No variables or
 * observables are declared, so the dirty flag is the only binding state.
 */
package com.meltador.lightcube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ActivityMyLightCubeBindingImpl extends ActivityMyLightCubeBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // The listed order sets slots 1 to 8; rl_title comes first and refreshlayout_footer last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_search, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
        sViewsWithIds.put(R.id.ll_add, 5);
        sViewsWithIds.put(R.id.refreshlayout, 6);
        sViewsWithIds.put(R.id.rcv, 7);
        sViewsWithIds.put(R.id.refreshlayout_footer, 8);
    }

    /**
     * The cast in the constructor fails if the layout's root is not a RelativeLayout.
     */
    @NonNull private final RelativeLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMyLightCubeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMyLightCubeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ll_add sits in slot 5, so bindings[5] becomes llAdd, the first view argument;
        // rcv in slot 7 becomes the third.
        super(bindingComponent, root, 0, (TextView) bindings[5], (LinearLayout) bindings[3],
                (RecyclerView) bindings[7], (SmartRefreshLayout) bindings[6], (ClassicsFooter) bindings[8],
                (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        // Schedules executeBindings rather than running it at once.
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
        // Nothing is written to views; clearing the flag makes hasPendingBindings return false.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
