/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry here
 * serves. Written from what the app's LineChartManager needs: a view that draws one line through
 * float values over a value axis and an index axis, fills the area under the line with a drawable,
 * shows the data set's label in its colour, and on touch marks the nearest value.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class LineChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF area = new RectF();
    private final float dp;
    private float[] values = new float[0];
    private String label = "";
    private int color = Color.BLUE;
    private Drawable fillDrawable;
    private boolean markerEnabled;
    private int markerIndex = -1;
    private float low;
    private float high;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    /**
     * Takes a plain float array, a label and a colour in one call, whereas MPAndroidChart's
     * LineChart takes a LineData built from LineDataSet objects.
     */
    public void setData(float[] values, String label, int color) {
        this.values = values;
        this.label = label;
        this.color = color;
        markerIndex = -1;
        invalidate();
    }

    /**
     * In MPAndroidChart the fill drawable is set on a LineDataSet, not on the chart. Here one
     * drawable is clipped to the area under the line.
     */
    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
        invalidate();
    }

    public void setMarkerEnabled(boolean enabled) {
        markerEnabled = enabled;
    }

    /**
     * Value range and plot area; the area depends on the view size and the widest axis label.
     */
    private void computeArea() {
        low = Float.MAX_VALUE;
        high = -Float.MAX_VALUE;
        for (float v : values) {
            low = Math.min(low, v);
            high = Math.max(high, v);
        }
        if (low == high) {
            low -= 1;
            high += 1;
        }
        paint.setTextSize(10 * dp);
        float labelWidth = 0;
        for (int i = 0; i <= 4; i++) {
            labelWidth = Math.max(labelWidth, paint.measureText(format(low + (high - low) * i / 4)));
        }
        area.set(labelWidth + 8 * dp, 12 * dp, getWidth() - 12 * dp, getHeight() - 40 * dp);
    }

    private float xAt(int i) {
        return values.length == 1 ? area.centerX() : area.left + area.width() * i / (values.length - 1);
    }

    private float yAt(int i) {
        return area.bottom - area.height() * (values[i] - low) / (high - low);
    }

    private static String format(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before any values are set nothing is drawn, whereas MPAndroidChart draws its no-data
        // text while the chart has no data.
        if (values.length == 0) {
            return;
        }
        computeArea();

        // Grid lines with the value axis labels.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp / 2);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 4; i++) {
            float v = low + (high - low) * i / 4;
            float y = area.bottom - area.height() * i / 4;
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(area.left, y, area.right, y, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(format(v), area.left - 4 * dp, y + 3 * dp, paint);
        }
        // Index axis: 1-based positions, at most about six labels.
        paint.setTextAlign(Paint.Align.CENTER);
        int step = Math.max(1, (int) Math.ceil(values.length / 6.0));
        for (int i = 0; i < values.length; i += step) {
            canvas.drawText(String.valueOf(i + 1), xAt(i), area.bottom + 14 * dp, paint);
        }
        canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
        canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);

        path.reset();
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                path.moveTo(xAt(i), yAt(i));
            } else {
                path.lineTo(xAt(i), yAt(i));
            }
        }
        if (fillDrawable != null) {
            Path fill = new Path(path);
            fill.lineTo(xAt(values.length - 1), area.bottom);
            fill.lineTo(xAt(0), area.bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            fillDrawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
            fillDrawable.draw(canvas);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * dp);
        paint.setColor(color);
        canvas.drawPath(path, paint);

        // Legend: a square in the line colour and the label.
        paint.setStyle(Paint.Style.FILL);
        float legendY = getHeight() - 12 * dp;
        canvas.drawRect(area.left, legendY - 8 * dp, area.left + 8 * dp, legendY, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(label, area.left + 12 * dp, legendY, paint);

        if (markerIndex >= 0 && markerIndex < values.length) {
            drawMarker(canvas);
        }
    }

    private void drawMarker(Canvas canvas) {
        float x = xAt(markerIndex);
        float y = yAt(markerIndex);
        paint.setColor(color);
        paint.setStrokeWidth(dp);
        canvas.drawLine(x, area.top, x, area.bottom, paint);
        canvas.drawCircle(x, y, 3 * dp, paint);

        String text = format(values[markerIndex]);
        paint.setTextSize(11 * dp);
        float w = paint.measureText(text) + 12 * dp;
        float h = 20 * dp;
        float left = Math.max(0, Math.min(getWidth() - w, x - w / 2));
        float top = y - h - 6 * dp < 0 ? y + 6 * dp : y - h - 6 * dp;
        paint.setColor(Color.argb(220, 40, 40, 40));
        canvas.drawRoundRect(left, top, left + w, top + h, 4 * dp, 4 * dp, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, left + w / 2, top + h / 2 + 4 * dp, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch here only moves the value marker, whereas MPAndroidChart's chart also drags and
        // zooms on touch by default.
        if (!markerEnabled || values.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                computeArea();
                float position = values.length == 1 ? 0
                        : (event.getX() - area.left) * (values.length - 1) / area.width();
                markerIndex = Math.max(0, Math.min(values.length - 1, Math.round(position)));
                invalidate();
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }
}
