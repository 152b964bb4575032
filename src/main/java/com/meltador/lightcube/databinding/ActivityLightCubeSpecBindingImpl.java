/*
 * Binds the light cube spec layout, which has six id'd views plus the root LinearLayout, and no
 * data expressions. mapBindings collects the views into a seven-slot array. The private
 * constructor passes them in superclass parameter order and keeps slot 0 as the root. It then tags
 * the root and schedules a rebind. The dirty flag is the only state kept. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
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

public class ActivityLightCubeSpecBindingImpl extends ActivityLightCubeSpecBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.iv_nutri goes to slot 5, which the constructor passes first as ivNutri.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_brand, 2);
        sViewsWithIds.put(R.id.tv_no, 3);
        sViewsWithIds.put(R.id.iv_package, 4);
        sViewsWithIds.put(R.id.iv_nutri, 5);
        sViewsWithIds.put(R.id.tv_compare, 6);
    }

    @NonNull private final LinearLayout mboundView0;
    /**
     * All bits set only until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLightCubeSpecBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for seven slots: index 0 for the root, then 1 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLightCubeSpecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here is 5, 4, 2, 6, 1, 3, which lines up the ids with ivNutri, ivPackage,
        // tvBrand, tvCompare, tvName and tvNo.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[4],
                (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1],
                (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding retrievable from the root view.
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
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
