/*
 * Binds the matter analysis layout, which has ten id'd views plus its root LinearLayout, and no
 * data variables. mapBindings fills an eleven-slot array with the root at 0 and the views at the
 * slots listed in sViewsWithIds. The private constructor casts and reorders those slots into the
 * superclass parameter order, keeps the root, tags it and calls invalidateAll. Rebinding evaluates
 * nothing and only zeroes mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package com.meltador.lightcube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

public class ActivityMatterAnaliseBindingImpl extends ActivityMatterAnaliseBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from tv_title at 1 to tv_wine_inspect at 10. The constructor must index the same
     * numbers.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.tv_inspect_maotai, 4);
        sViewsWithIds.put(R.id.tv_inspect_wuliangye, 5);
        sViewsWithIds.put(R.id.tv_inspect_noblige, 6);
        sViewsWithIds.put(R.id.tv_inspect_xo, 7);
        sViewsWithIds.put(R.id.tv_inspect_he_vsop, 8);
        sViewsWithIds.put(R.id.tv_inspect_he_xo, 9);
        sViewsWithIds.put(R.id.tv_wine_inspect, 10);
    }

    @NonNull private final LinearLayout mboundView0;
    /**
     * Starts all ones and becomes 0x1 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMatterAnaliseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for eleven slots: index 0 for the root and 1 to 10 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMatterAnaliseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to parameter order. For example, tvInspectHeVsop takes slot 8 and
        // tvInspectMaotai takes slot 4, because the maotai id was mapped earlier.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ScrollView) bindings[3],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[4],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[1], (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding on the root so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first rebind after all fields and tags are set.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The first executeBindings after construction leaves hasPendingBindings false until the
        // next invalidateAll.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
