/*
 * Exposes typed references to the etContent EditText, the rcvFlow TagFlowLayout and the tvSearch
 * TextView of the activity_search layout. Static methods inflate that layout using the default
 * binding component or bind an already inflated root.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;
import com.zhy.view.flowlayout.TagFlowLayout;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull public final EditText etContent;
    /**
     * Typed TagFlowLayout; filled from the view with id rcv_flow.
     */
    @NonNull public final TagFlowLayout rcvFlow;
    @NonNull public final TextView tvSearch;

    /**
     * Arguments follow field order; the subclass reorders its slots to match.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    EditText etContent, TagFlowLayout rcvFlow, TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.rcvFlow = rcvFlow;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot has an effect only when root is non-null.
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        // The cast holds only for a view that is the root of activity_search.
        return (ActivitySearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search);
    }
}
