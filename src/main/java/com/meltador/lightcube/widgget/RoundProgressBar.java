/*
 * setProgress clamps the value and requests a redraw. onDraw recomputes the ring geometry from the
 * current size on every pass, so the ring follows the view's laid-out size.
 */
package com.meltador.lightcube.widgget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grey ring with a coloured arc from the top, clockwise, for progress out of 100. The number is
 * not drawn here: the row shows it in its own TextView (tv_progress) centred over the ring.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(float progress) {
        // Clamped to 0..100, so 150 draws a full ring and -5 draws no arc.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 200x100 view gives size 100, stroke 10, centre (100, 50) and radius 45. Half
        // the stroke is 5, so the ring's outer edge reaches 50 from the centre and fits the
        // shorter side.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = (size - stroke) / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.parseColor("#C23664"));
        // Set after the grey circle is drawn. A closed circle has no ends, so the cap only shapes
        // the arc.
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (progress > 0) {
            // At progress 25 the sweep is 360 * 25 / 100 = 90 degrees, running clockwise from -90
            // (top) to 0 (3 o'clock).
            canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
        }
    }
}
