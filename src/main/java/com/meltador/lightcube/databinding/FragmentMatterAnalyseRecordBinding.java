/*
 * Exposes the list and refresh views of fragment_matter_analyse_record: a RecyclerView, the
 * SmartRefreshLayout around it and that layout's ClassicsFooter. The binding is made by inflating
 * the layout or by wrapping a view already inflated from it, through the data-binding library's
 * default component. A subclass finds the three views and passes them to the protected
 * constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

// Hand-written in the style of the data-binding compiler's output.
public abstract class FragmentMatterAnalyseRecordBinding extends ViewDataBinding {
    /**
     * Set once from the subclass's lookup and never reassigned; this also holds for the two fields
     * below.
     */
    @NonNull public final RecyclerView rcv;
    @NonNull public final SmartRefreshLayout refreshlayout;
    @NonNull public final ClassicsFooter refreshlayoutFooter;

    /**
     * The parameter order is list, refresh layout, footer. The subclass passes its slots in this
     * order, not in slot order.
     */
    protected FragmentMatterAnalyseRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 RecyclerView rcv, SmartRefreshLayout refreshlayout,
                                                 ClassicsFooter refreshlayoutFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.refreshlayout = refreshlayout;
        this.refreshlayoutFooter = refreshlayoutFooter;
    }

    @NonNull
    public static FragmentMatterAnalyseRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; root may be null, and then
        // nothing is attached.
        return ViewDataBinding.<FragmentMatterAnalyseRecordBinding>inflateInternal(inflater, R.layout.fragment_matter_analyse_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMatterAnalyseRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static FragmentMatterAnalyseRecordBinding bind(@NonNull View view) {
        // The view must come from fragment_matter_analyse_record, since the result is cast to this
        // type.
        return (FragmentMatterAnalyseRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_matter_analyse_record);
    }
}
