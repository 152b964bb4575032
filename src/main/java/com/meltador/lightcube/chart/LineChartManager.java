/*
 * Thin wrapper that passes spectrum data, a fill drawable and marker switching to the one
 * LineChart it holds for its lifetime.
 */
package com.meltador.lightcube.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;

import java.util.Arrays;

/**
 * Feeds spectrum values to a LineChart. Entries that are not numbers are left out.
 */
public class LineChartManager {

    private final LineChart lineChart;

    public LineChartManager(LineChart lineChart, Context context) {
        this.lineChart = lineChart;
    }

    public void showLineChartNew(String[] values, String label, int color) {
        // Parsed values are packed at the front and count tracks how many parsed; for {"1.5", "x",
        // " 2 "} data becomes [1.5, 2.0, 0] with count 2, and the copy passed on is [1.5, 2.0].
        float[] data = new float[values.length];
        int count = 0;
        for (String value : values) {
            try {
                data[count] = Float.parseFloat(value.trim());
                count++;
            } catch (NumberFormatException ignored) {
            }
        }
        lineChart.setData(Arrays.copyOf(data, count), label, color);
    }

    public void setChartFillDrawable(Drawable drawable) {
        lineChart.setFillDrawable(drawable);
    }

    //点击折线时显示数值
    public void setMarkerView(Context context) {
        lineChart.setMarkerEnabled(true);
    }
}
