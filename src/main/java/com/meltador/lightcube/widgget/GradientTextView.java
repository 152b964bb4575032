/*
 * Paints the text through a horizontal LinearGradient shader that spans the view's width. The
 * shader is rebuilt by setmColorList and by each size change, because it depends on both the
 * colours and the width.
 */
package com.meltador.lightcube.widgget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is painted with a left-to-right gradient of the given colours.
 */
public class GradientTextView extends TextView {

    private int[] mColorList;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmColorList(int[] colorList) {
        mColorList = colorList;
        applyShader();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader();
    }

    private void applyShader() {
        // Skipped while the width is 0, before layout; onSizeChanged applies the shader once a
        // width exists. Colour positions are null, so the colours are spread evenly from x 0 to
        // the full width.
        if (mColorList != null && getWidth() > 0) {
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, mColorList, null, Shader.TileMode.CLAMP));
        }
    }
}
