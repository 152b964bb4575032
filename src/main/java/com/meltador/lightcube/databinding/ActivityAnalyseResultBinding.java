/*
 * Typed view holder for activity_analyse_result with sixteen final view references, among them a
 * LineChart, a RecyclerView and a HalfCircleProgressView besides plain text and layout views.
 * Instances come from the static inflate and bind methods, which delegate to ViewDataBinding and
 * the registered mapper; the layout declares no variables, so the class holds views and nothing
 * else.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.meltador.lightcube.R;
import com.meltador.lightcube.widgget.HalfCircleProgressView;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityAnalyseResultBinding extends ViewDataBinding {
    @NonNull public final ImageView ivBrand;
    @NonNull public final LineChart lineChart;
    @NonNull public final TextView llJiuIntro;
    @NonNull public final LinearLayout llLiquor;
    @NonNull public final TextView llWinIntro;
    @NonNull public final LinearLayout llWine;
    @NonNull public final HalfCircleProgressView progressBar;
    @NonNull public final RecyclerView rcvWin;
    @NonNull public final TextView tvBrand;
    @NonNull public final TextView tvCompareName;
    @NonNull public final TextView tvHeigh;
    @NonNull public final TextView tvJiuTime;
    @NonNull public final TextView tvLow;
    @NonNull public final TextView tvMiddle;
    @NonNull public final TextView tvRemark;
    @NonNull public final TextView tvShare;

    /**
     * The order of the view parameters is the contract with the subclass: each cast view must
     * arrive in exactly this position, and since many neighbours share the TextView type, a swap
     * would still compile and bind the wrong view.
     */
    protected ActivityAnalyseResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView ivBrand, LineChart lineChart, TextView llJiuIntro,
                                           LinearLayout llLiquor, TextView llWinIntro, LinearLayout llWine,
                                           HalfCircleProgressView progressBar, RecyclerView rcvWin,
                                           TextView tvBrand, TextView tvCompareName, TextView tvHeigh,
                                           TextView tvJiuTime, TextView tvLow, TextView tvMiddle,
                                           TextView tvRemark, TextView tvShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBrand = ivBrand;
        this.lineChart = lineChart;
        this.llJiuIntro = llJiuIntro;
        this.llLiquor = llLiquor;
        this.llWinIntro = llWinIntro;
        this.llWine = llWine;
        this.progressBar = progressBar;
        this.rcvWin = rcvWin;
        this.tvBrand = tvBrand;
        this.tvCompareName = tvCompareName;
        this.tvHeigh = tvHeigh;
        this.tvJiuTime = tvJiuTime;
        this.tvLow = tvLow;
        this.tvMiddle = tvMiddle;
        this.tvRemark = tvRemark;
        this.tvShare = tvShare;
    }

    @NonNull
    public static ActivityAnalyseResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.activity_analyse_result through inflateInternal with the default
        // component; root supplies layout params and receives the view only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityAnalyseResultBinding>inflateInternal(inflater, R.layout.activity_analyse_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAnalyseResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot() to the view tree itself.
        return inflate(inflater, null, false);
    }

    public static ActivityAnalyseResultBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout; the cast holds only when the mapper maps
        // R.layout.activity_analyse_result to this type.
        return (ActivityAnalyseResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_analyse_result);
    }
}
