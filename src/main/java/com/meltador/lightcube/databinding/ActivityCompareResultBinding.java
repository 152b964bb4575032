/*
 * Typed view holder for activity_compare_result: seven final references to two images, a
 * LineChart, a HalfCircleProgressView and three text views, filled once in the constructor. The
 * static inflate and bind methods create it through ViewDataBinding and the registered mapper; no
 * layout variables are declared.
 */
package com.meltador.lightcube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.meltador.lightcube.R;
import com.meltador.lightcube.widgget.HalfCircleProgressView;

// Hand-written in the style of the data-binding compiler's output.
public abstract class ActivityCompareResultBinding extends ViewDataBinding {
    @NonNull public final ImageView ivNutri;
    @NonNull public final ImageView ivPackage;
    @NonNull public final LineChart lineChart;
    @NonNull public final HalfCircleProgressView progressBar;
    @NonNull public final TextView tvBrand;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvNo;

    /**
     * ivNutri and ivPackage are both ImageView, so swapping those two arguments, or any of the
     * three TextView ones, would compile and silently bind the wrong view.
     */
    protected ActivityCompareResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView ivNutri, ImageView ivPackage, LineChart lineChart,
                                           HalfCircleProgressView progressBar, TextView tvBrand,
                                           TextView tvName, TextView tvNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNutri = ivNutri;
        this.ivPackage = ivPackage;
        this.lineChart = lineChart;
        this.progressBar = progressBar;
        this.tvBrand = tvBrand;
        this.tvName = tvName;
        this.tvNo = tvNo;
    }

    @NonNull
    public static ActivityCompareResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.activity_compare_result with the default component; root gives layout
        // params and is the parent only when attachToRoot is true.
        return ViewDataBinding.<ActivityCompareResultBinding>inflateInternal(inflater, R.layout.activity_compare_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCompareResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCompareResultBinding bind(@NonNull View view) {
        // The cast holds only when the mapper maps this layout id to this binding type.
        return (ActivityCompareResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_compare_result);
    }
}
