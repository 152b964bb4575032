/*
 * Typed view holder for activity_issue with an EditText and two TextViews, set once in the
 * constructor and read as public final fields; the static inflate and bind methods build it
 * through ViewDataBinding and the registered mapper.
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

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityIssueBinding extends ViewDataBinding {
    @NonNull public final EditText etIssue;
    @NonNull public final TextView tvInpuLength;
    @NonNull public final TextView tvSubmit;

    /**
     * tvInpuLength and tvSubmit share the TextView type, so a swapped argument still compiles and
     * binds the wrong view.
     */
    protected ActivityIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   EditText etIssue, TextView tvInpuLength, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etIssue = etIssue;
        this.tvInpuLength = tvInpuLength;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static ActivityIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.activity_issue with the default component; root is the parent only
        // when attachToRoot is true.
        return ViewDataBinding.<ActivityIssueBinding>inflateInternal(inflater, R.layout.activity_issue, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIssueBinding bind(@NonNull View view) {
        // The cast holds only for a view of this layout that the mapper maps to this type.
        return (ActivityIssueBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_issue);
    }
}
