/*
 * Binds the login layout, which has eight id'd views plus its root LinearLayout, with no
 * variables. mapBindings walks the inflated tree into a nine-slot array. The private constructor
 * casts slots 1 to 8 into the superclass parameter order and keeps slot 0 as the root. It then
 * tags the root and calls invalidateAll. Every later rebind only clears mDirtyFlags, so the views'
 * content comes from the layout and from code that uses the fields.
 */
package com.meltador.lightcube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.cb goes to slot 6, which the constructor casts to CheckBox and passes
     * first.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.tv_send_code, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.cb, 6);
        sViewsWithIds.put(R.id.tv_agreement1, 7);
        sViewsWithIds.put(R.id.tv_agreement2, 8);
    }

    @NonNull private final LinearLayout mboundView0;
    /**
     * All ones until invalidateAll in the constructor sets 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for nine slots: the root and the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 6, 3, 2, 1, 7, 8, 5, 4 matches the parameter order cb, etCode, etPhone,
        // ivClose, tvAgreement1, tvAgreement2, tvLogin, tvSendCode.
        super(bindingComponent, root, 0, (CheckBox) bindings[6], (EditText) bindings[3],
                (EditText) bindings[2], (TextView) bindings[1], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind it requests sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked read, so the answer matches the last write made under the same lock.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only marks the binding clean.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
