/*
 * Declares the binding for the matter analysis screen. It holds a top image, a ScrollView, a
 * title, and seven text views named tvInspectHeVsop through tvWineInspect. The inflate overloads
 * create activity_matter_analise using the default DataBindingComponent. The bind method wraps a
 * view already inflated from that layout. A concrete subclass hands all ten views to the protected
 * constructor, which stores them in final fields. After that, code reaches each view through its
 * field instead of looking it up by id.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltador.lightcube.R;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityMatterAnaliseBinding extends ViewDataBinding {
    /**
     * The only ImageView among the fields. The rest are a ScrollView and eight TextViews.
     */
    @NonNull public final ImageView ivTop;
    /**
     * Holds the scroll container found under id scrollview in this layout.
     */
    @NonNull public final ScrollView scrollview;
    @NonNull public final TextView tvInspectHeVsop;
    @NonNull public final TextView tvInspectHeXo;
    @NonNull public final TextView tvInspectMaotai;
    @NonNull public final TextView tvInspectNoblige;
    @NonNull public final TextView tvInspectWuliangye;
    @NonNull public final TextView tvInspectXo;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvWineInspect;

    /**
     * Ten view arguments follow the base arguments. A subclass must match this order exactly, or a
     * cast would pair a view with the wrong field.
     */
    protected ActivityMatterAnaliseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView ivTop, ScrollView scrollview, TextView tvInspectHeVsop,
                                           TextView tvInspectHeXo, TextView tvInspectMaotai,
                                           TextView tvInspectNoblige, TextView tvInspectWuliangye,
                                           TextView tvInspectXo, TextView tvTitle, TextView tvWineInspect) {
        // Registers root and field count with ViewDataBinding before the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTop = ivTop;
        this.scrollview = scrollview;
        this.tvInspectHeVsop = tvInspectHeVsop;
        this.tvInspectHeXo = tvInspectHeXo;
        this.tvInspectMaotai = tvInspectMaotai;
        this.tvInspectNoblige = tvInspectNoblige;
        this.tvInspectWuliangye = tvInspectWuliangye;
        this.tvInspectXo = tvInspectXo;
        this.tvTitle = tvTitle;
        // The last field set. After the constructor returns, all ten fields are assigned and never
        // change.
        this.tvWineInspect = tvWineInspect;
    }

    @NonNull
    public static ActivityMatterAnaliseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_matter_analise and builds the binding in one call through the default
        // component.
        return ViewDataBinding.<ActivityMatterAnaliseBinding>inflateInternal(inflater, R.layout.activity_matter_analise, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMatterAnaliseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root stands alone until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    public static ActivityMatterAnaliseBinding bind(@NonNull View view) {
        // The cast expects activity_matter_analise to map to this binding class.
        return (ActivityMatterAnaliseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_matter_analise);
    }
}
