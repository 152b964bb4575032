/*
 * Holds typed references to seven views of the activity_record_light_info layout: two EditTexts,
 * two ImageViews and three TextViews. The static methods inflate that layout with the default
 * binding component, under an optional parent or detached, or bind an existing root. The subclass
 * constructor supplies the views in field order.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityRecordLightInfoBinding extends ViewDataBinding {
    @NonNull public final EditText etBrand;
    @NonNull public final EditText etName;
    /**
     * ivClear1 and ivClear2 are typed TextView and are filled from ids iv_clear1 and iv_clear2.
     */
    @NonNull public final TextView ivClear1;
    @NonNull public final TextView ivClear2;
    @NonNull public final ImageView ivPic1;
    @NonNull public final ImageView ivPic2;
    @NonNull public final TextView tvScan;

    /**
     * Arguments are stored in field order; the subclass does the slot-to-field reordering.
     */
    protected ActivityRecordLightInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             EditText etBrand, EditText etName, TextView ivClear1,
                                             TextView ivClear2, ImageView ivPic1, ImageView ivPic2,
                                             TextView tvScan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etBrand = etBrand;
        this.etName = etName;
        this.ivClear1 = ivClear1;
        this.ivClear2 = ivClear2;
        this.ivPic1 = ivPic1;
        this.ivPic2 = ivPic2;
        this.tvScan = tvScan;
    }

    @NonNull
    public static ActivityRecordLightInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding for the newly inflated root of activity_record_light_info.
        return ViewDataBinding.<ActivityRecordLightInfoBinding>inflateInternal(inflater, R.layout.activity_record_light_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordLightInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached: null parent, not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityRecordLightInfoBinding bind(@NonNull View view) {
        // The cast relies on view being the root of activity_record_light_info.
        return (ActivityRecordLightInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_record_light_info);
    }
}
