/*
 * Maps an inflated tree with a LinearLayout root onto the seven views of
 * ActivityRecordLightInfoBinding. mapBindings fills an eight-slot array using the id table, and
 * the private constructor casts each slot and passes them in field order. No data is bound, so the
 * dirty flag is the only state.
 */
package com.meltador.lightcube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

public class ActivityRecordLightInfoBindingImpl extends ActivityRecordLightInfoBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Slot order: et_name 1, et_brand 2, iv_pic1 3, iv_clear1 4, iv_pic2 5, iv_clear2 6,
        // tv_scan 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.et_brand, 2);
        sViewsWithIds.put(R.id.iv_pic1, 3);
        sViewsWithIds.put(R.id.iv_clear1, 4);
        sViewsWithIds.put(R.id.iv_pic2, 5);
        sViewsWithIds.put(R.id.iv_clear2, 6);
        sViewsWithIds.put(R.id.tv_scan, 7);
    }

    @NonNull private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRecordLightInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityRecordLightInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: etBrand is the first field, so it gets slot 2 (et_brand); etName gets slot 1.
        super(bindingComponent, root, 0, (EditText) bindings[2], (EditText) bindings[1],
                (TextView) bindings[4], (TextView) bindings[6], (ImageView) bindings[3],
                (ImageView) bindings[5], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag after mapping; setRootTag then ties the root view to this binding.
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
        // True from construction until executeBindings runs.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables: every id is rejected.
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
