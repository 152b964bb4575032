/*
 * Declares the login screen binding. It holds the agreement CheckBox, the phone and code
 * EditTexts, and the close, agreement, login and send-code TextViews. The inflate overloads create
 * activity_login through the default DataBindingComponent. The bind method attaches to a view
 * already inflated from that layout. The views come through the protected constructor and stay
 * fixed in final fields, so code can read input from etPhone and etCode or set listeners on the
 * text views directly.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull public final CheckBox cb;
    @NonNull public final EditText etCode;
    @NonNull public final EditText etPhone;
    /**
     * ivClose is held as a TextView, matching the cast the implementation makes for its slot.
     */
    @NonNull public final TextView ivClose;
    @NonNull public final TextView tvAgreement1;
    @NonNull public final TextView tvAgreement2;
    @NonNull public final TextView tvLogin;
    @NonNull public final TextView tvSendCode;

    /**
     * Eight views follow the base arguments in a fixed order. A subclass must pass its casts in
     * exactly this order.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CheckBox cb, EditText etCode, EditText etPhone, TextView ivClose,
                                   TextView tvAgreement1, TextView tvAgreement2, TextView tvLogin,
                                   TextView tvSendCode) {
        // ViewDataBinding is set up with the root and field count before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivClose = ivClose;
        this.tvAgreement1 = tvAgreement1;
        this.tvAgreement2 = tvAgreement2;
        this.tvLogin = tvLogin;
        this.tvSendCode = tvSendCode;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so the inflated layout is bound in the same step.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        // The cast expects activity_login to map to this binding class.
        return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
