/*
 * Declares the main screen binding. It holds the bottom RadioGroup, its home and mine
 * RadioButtons, and the add TextView. The inflate overloads build activity_main through the
 * default DataBindingComponent, and bind wraps a view already inflated from it. The view fields
 * are assigned once by the protected constructor, which a concrete subclass calls with views from
 * the inflated tree.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * ivAdd is a TextView, matching the cast the implementation applies to its slot.
     */
    @NonNull public final TextView ivAdd;
    @NonNull public final RadioButton rbHome;
    @NonNull public final RadioButton rbMine;
    @NonNull public final RadioGroup rgBottom;

    /**
     * A subclass passes the four views in this order: ivAdd, rbHome, rbMine, rgBottom.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView ivAdd, RadioButton rbHome, RadioButton rbMine, RadioGroup rgBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.rbHome = rbHome;
        this.rbMine = rbMine;
        this.rgBottom = rgBottom;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Relies on activity_main mapping to a binding of this class.
        return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
