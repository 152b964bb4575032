// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator): a
// rounded line under the selected title, following the pager's scroll, written from
// MatterAnalyseRecordActivity's calls. MODE_EXACTLY: the line has the set width, centred under
// the title; otherwise it spans the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> titles = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float yOffset;
    private float roundRadius;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /** Distance of the line's bottom from the indicator's bottom. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** One colour per title, repeating; the first is used when there are fewer. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position >= titles.size()) {
            return;
        }
        Rect from = titles.get(position);
        Rect to = titles.get(Math.min(position + 1, titles.size() - 1));
        // Any mode but MODE_EXACTLY spans the title's bounds; the library also has
        // MODE_WRAP_CONTENT, which fits the title's content.
        float fromLeft = mode == MODE_EXACTLY ? from.exactCenterX() - lineWidth / 2 : from.left;
        float fromRight = mode == MODE_EXACTLY ? from.exactCenterX() + lineWidth / 2 : from.right;
        float toLeft = mode == MODE_EXACTLY ? to.exactCenterX() - lineWidth / 2 : to.left;
        float toRight = mode == MODE_EXACTLY ? to.exactCenterX() + lineWidth / 2 : to.right;
        float bottom = getHeight() - yOffset;
        line.set(fromLeft + (toLeft - fromLeft) * offset, bottom - lineHeight,
                fromRight + (toRight - fromRight) * offset, bottom);
        // The colour switches to the new title's colour only on selection; the library blends the
        // current and next colours by the scroll offset.
        paint.setColor(colors.isEmpty() ? 0xFF000000 : colors.get(position % colors.size()));
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
