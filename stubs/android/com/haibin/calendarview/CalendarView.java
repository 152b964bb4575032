// Stand-in for the CalendarView library's CalendarView (com.haibin.calendarview): a month grid
// (Sunday first) starting on today's month, with today, the selected day and scheme marks, written
// from LightCompareRecordActivity's calls. A tap on a day selects it (isClick true); a horizontal
// swipe moves one month and selects its first day, or today in today's month (isClick false).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws one month as a single plain View and jumps to the next or previous month at once on a
 * swipe, where the library pages between month views with an animation; there is no date range and
 * no lunar text here.
 */
public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which has no date range; the library calls it when a tapped
         * day lies outside the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /** Header and row heights in dp; columns are width / 7. */
    static final int HEADER_DP = 32;
    static final int ROW_DP = 44;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    /** The month on screen; the selected day is always in it. */
    private int year;
    private int month;
    private int day;
    private boolean weekMode;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final int touchSlop;
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        year = curYear;
        month = curMonth;
        day = curDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /** Days to mark, keyed by Calendar.toString(); each gets a dot in its scheme colour. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = new HashMap<>(map);
        invalidate();
    }

    /** Shows today's month, selects today and reports it (isClick false). */
    public void scrollToCurrent() {
        show(curYear, curMonth, curDay);
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    private void show(int newYear, int newMonth, int newDay) {
        boolean yearChanged = newYear != year;
        year = newYear;
        month = newMonth;
        day = newDay;
        requestLayout();
        invalidate();
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
        notifySelect(false);
    }

    private void moveMonth(int delta) {
        int m = month + delta;
        int y = year;
        if (m < 1) {
            m = 12;
            y--;
        } else if (m > 12) {
            m = 1;
            y++;
        }
        show(y, m, y == curYear && m == curMonth ? curDay : 1);
    }

    private void notifySelect(boolean isClick) {
        if (selectListener == null) {
            return;
        }
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        Calendar marked = schemes.get(c.toString());
        if (marked != null) {
            c.setScheme(marked.getScheme());
            c.setSchemeColor(marked.getSchemeColor());
        }
        selectListener.onCalendarSelect(c, isClick);
    }

    /** The 1st of the month on screen. */
    private java.util.Calendar firstOfMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    /** Weekday (0 = Sunday) of the 1st of the month on screen. */
    private int firstOffset() {
        return firstOfMonth().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return firstOfMonth().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int selectedRow() {
        return (firstOffset() + day - 1) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = weekMode ? 1 : (firstOffset() + daysInMonth() + 6) / 7;
        int h = Math.round((HEADER_DP + rows * ROW_DP) * dp);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f;
        float header = HEADER_DP * dp;
        float row = ROW_DP * dp;
        paint.setTextSize(13 * dp);
        paint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], (i + 0.5f) * cw, header / 2 + 5 * dp, paint);
        }
        int offset = firstOffset();
        int selRow = selectedRow();
        int days = daysInMonth();
        // Only the days of the month on screen are drawn, so leading and trailing cells stay
        // empty, while the library's default month view fills them with the neighbouring months'
        // days.
        for (int d = 1; d <= days; d++) {
            int idx = offset + d - 1;
            if (weekMode && idx / 7 != selRow) {
                continue;
            }
            float cx = (idx % 7 + 0.5f) * cw;
            float cy = header + ((weekMode ? 0 : idx / 7) + 0.5f) * row;
            boolean today = year == curYear && month == curMonth && d == curDay;
            if (d == day) {
                paint.setColor(0xFF1C2266);
                canvas.drawCircle(cx, cy, Math.min(cw, row) * 0.4f, paint);
                paint.setColor(0xFFFFFFFF);
            } else {
                paint.setColor(today ? 0xFFC23664 : 0xFF333333);
            }
            paint.setTextSize(15 * dp);
            paint.setFakeBoldText(today);
            canvas.drawText(String.valueOf(d), cx, cy + 5 * dp, paint);
            paint.setFakeBoldText(false);
            Calendar marked = schemes.get(Calendar.key(year, month, d));
            if (marked != null) {
                paint.setColor(marked.getSchemeColor() != 0 ? marked.getSchemeColor() : 0xFF40DB25);
                canvas.drawCircle(cx, cy + 12 * dp, 2.5f * dp, paint);
            }
        }
    }

    /** Day under (x, y) in the grid, or 0 for the header or an empty cell. */
    private int dayAt(float x, float y) {
        float header = HEADER_DP * dp;
        if (y < header || x < 0 || x >= getWidth()) {
            return 0;
        }
        int row = (int) ((y - header) / (ROW_DP * dp));
        if (weekMode) {
            row = row == 0 ? selectedRow() : -1;
        }
        int d = row * 7 + (int) (x / (getWidth() / 7f)) - firstOffset() + 1;
        return row >= 0 && d >= 1 && d <= daysInMonth() ? d : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(dy)) {
                    moveMonth(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    performClick();
                    int d = dayAt(event.getX(), event.getY());
                    if (d > 0) {
                        day = d;
                        invalidate();
                        notifySelect(true);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
