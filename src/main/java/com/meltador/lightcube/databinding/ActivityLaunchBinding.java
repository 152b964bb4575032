/*
 * Declares the launch screen binding, which has one view field, tvEnter. Its static entry points
 * either inflate the activity_launch layout or bind a view that is already inflated. Both paths
 * use the default DataBindingComponent. A subclass supplies the view through the protected
 * constructor.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityLaunchBinding extends ViewDataBinding {
    @NonNull public final TextView tvEnter;

    protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView tvEnter) {
        // The local field count is passed through unchanged. The implementation passes 0 because
        // it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEnter = tvEnter;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false inflates the layout with no parent, so the caller must attach the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    public static ActivityLaunchBinding bind(@NonNull View view) {
        // The result is cast to this type, so this works only when activity_launch maps to a
        // binding of this class.
        return (ActivityLaunchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_launch);
    }
}
