/*
 * Declares the binding for the matter analyse record screen. It holds a MagicIndicator and a
 * ViewPager, which code above it can link so the indicator follows the pager's pages. The inflate
 * overloads create activity_matter_analyse_record through the default DataBindingComponent. The
 * bind method wraps a view already built from that layout. Both views are set once by the
 * protected constructor.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meltador.lightcube.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityMatterAnalyseRecordBinding extends ViewDataBinding {
    @NonNull public final MagicIndicator magicIndicator;
    @NonNull public final ViewPager viewPager;

    /**
     * A subclass passes the indicator first and the pager second.
     */
    protected ActivityMatterAnalyseRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 MagicIndicator magicIndicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMatterAnalyseRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityMatterAnalyseRecordBinding>inflateInternal(inflater, R.layout.activity_matter_analyse_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMatterAnalyseRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root is placed by the caller.
        return inflate(inflater, null, false);
    }

    public static ActivityMatterAnalyseRecordBinding bind(@NonNull View view) {
        // Depends on activity_matter_analyse_record mapping to this binding class.
        return (ActivityMatterAnalyseRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_matter_analyse_record);
    }
}
