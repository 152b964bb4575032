/*
 * Gives typed access to the WebView of the activity_webview layout. The binding is made by
 * inflating that layout or by wrapping a view already inflated from it. Both factories go through
 * the data-binding library with its default component. This abstract class only holds the field; a
 * subclass finds the view and passes it through the protected constructor.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityWebviewBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass found, and never reassigned.
     */
    @NonNull public final WebView webview;

    protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webview = webview;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; root may be null, and then
        // nothing is attached.
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityWebviewBinding bind(@NonNull View view) {
        // The view must have been inflated from activity_webview, because the result is cast to
        // this type.
        return (ActivityWebviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_webview);
    }
}
