/*
 * Gives typed access to the RecyclerView of the activity_matter_analyse_type layout and three ways
 * to get an instance: inflate under an optional parent, inflate detached, or bind a view that is
 * already that layout's root.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityMatterAnalyseTypeBinding extends ViewDataBinding {
    /**
     * Set once by the subclass constructor from the view with id rcv_type.
     */
    @NonNull public final RecyclerView rcvType;

    protected ActivityMatterAnalyseTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               RecyclerView rcvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvType = rcvType;
    }

    @NonNull
    public static ActivityMatterAnalyseTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityMatterAnalyseTypeBinding>inflateInternal(inflater, R.layout.activity_matter_analyse_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMatterAnalyseTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is not attached anywhere and gets
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityMatterAnalyseTypeBinding bind(@NonNull View view) {
        return (ActivityMatterAnalyseTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_matter_analyse_type);
    }
}
