/*
 * The concrete binding for fragment_matter_analyse_record. One pass of mapBindings fills a
 * four-slot array: the root FrameLayout in slot 0, the refresh layout in 1, the RecyclerView in 2
 * and the footer in 3. The constructor reorders these into the superclass's parameters. No
 * variables or observed fields exist, so a rebind only clears the dirty flag.
 */
package com.meltador.lightcube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class FragmentMatterAnalyseRecordBindingImpl extends FragmentMatterAnalyseRecordBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to a slot; the refresh layout is slot 1 and the RecyclerView slot 2, which the
     * constructor casts accordingly.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshlayout, 1);
        sViewsWithIds.put(R.id.rcv, 2);
        sViewsWithIds.put(R.id.refreshlayout_footer, 3);
    }

    @NonNull private final FrameLayout mboundView0;
    /**
     * Starts all ones, so the binding counts as pending until invalidateAll sets it to one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMatterAnalyseRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4: slot 0 for the root plus three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMatterAnalyseRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the superclass takes the RecyclerView before the refresh
        // layout. A wrong index here fails at runtime with a ClassCastException, since each slot
        // holds a different type.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[1], (ClassicsFooter) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty and schedules a rebind; executeBindings clears it.
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to assign; only resets the flag so hasPendingBindings turns false.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
