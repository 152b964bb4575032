/*
 * The concrete binding for fragment_mine. One pass of mapBindings fills a ten-slot array: the root
 * LinearLayout in slot 0 and nine TextViews in slots 1 to 9. The constructor hands those views to
 * the superclass in its parameter order. No variables or observed fields exist, so a rebind only
 * clears the dirty flag.
 */
package com.meltador.lightcube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number is the index the constructor casts. For example, tv_account is slot 1 and
     * reaches the last parameter, tvAccount.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_account, 1);
        sViewsWithIds.put(R.id.iv_setting, 2);
        sViewsWithIds.put(R.id.ll_my_device, 3);
        sViewsWithIds.put(R.id.my_light_cube, 4);
        sViewsWithIds.put(R.id.ll_light_cube_campare, 5);
        sViewsWithIds.put(R.id.ll_matter_analyse, 6);
        sViewsWithIds.put(R.id.ll_use, 7);
        sViewsWithIds.put(R.id.ll_issue, 8);
        sViewsWithIds.put(R.id.ll_about, 9);
    }

    @NonNull private final LinearLayout mboundView0;
    /**
     * Starts all ones, so the binding reads as pending until invalidateAll sets it to one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10: slot 0 for the root plus the ids numbered 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order. ivSetting takes slot 2, llAbout slot
        // 9, llMyDevice slot 3 and myLightCube slot 4. Since all are TextViews, a wrong index here
        // raises no error.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[9],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4],
                (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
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
