/*
 * Maps an inflated tree with a LinearLayout root onto the eight typed views of
 * ActivityMyDeviceBinding. The static table gives each view id a slot and mapBindings fills the
 * slots. The private constructor then casts and reorders them into the superclass parameter order.
 * The layout binds no data, so executeBindings only resets the dirty flag.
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

import com.meltador.lightcube.R;

public class ActivityMyDeviceBindingImpl extends ActivityMyDeviceBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 follow the order listed here; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_device, 1);
        sViewsWithIds.put(R.id.ll_has_device, 2);
        sViewsWithIds.put(R.id.iv_guang, 3);
        sViewsWithIds.put(R.id.tv_blue_tooth_version, 4);
        sViewsWithIds.put(R.id.iv_tooth, 5);
        sViewsWithIds.put(R.id.tv_connect_status, 6);
        sViewsWithIds.put(R.id.iv_dianliang, 7);
        sViewsWithIds.put(R.id.tv_dianliang, 8);
    }

    @NonNull private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMyDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the eight mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMyDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: iv_dianliang is slot 7, so bindings[7] becomes the first view argument,
        // ivDianliang; ll_no_device is slot 1 and fills the fifth, llNoDevice.
        super(bindingComponent, root, 0, (TextView) bindings[7], (ImageView) bindings[3],
                (ImageView) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[1],
                (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag on the root after mapping; setRootTag then associates the root with
        // this binding.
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
