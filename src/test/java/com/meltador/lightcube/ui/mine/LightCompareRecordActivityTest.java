/*
 * Tests the comparison-record screen. Each test logs in, saves one light source and posts n
 * comparisons through the API. It then checks that the calendar marks days with records, that
 * tapping a day filters the list, and how the calendar collapses. It also checks paging by
 * scrolling the outer scroll view, including a failed load-more that is retried. Rows are counted
 * from laid-out list children, and the calendar is checked by drawing it into a bitmap and by
 * touch events placed on its day grid.
 */
package com.meltador.lightcube.ui.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.R;

import org.junit.Test;

import java.util.Calendar;

import lightcube.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LightCompareRecordActivityTest extends AppTest {
    /**
     * Twenty-two readings, 100 to 2200 in steps of 100.
     */
    private static final String SPEC = "100,200,300,400,500,600,700,800,900,1000,1100,1200,1300,1400,1500,1600,1700,1800,1900,2000,2100,2200";
    private LightCompareRecordActivity records;

    /** Saves a light source and compares n scans with it on the stand-in, as the app's scan screens do. */
    private static void compareRecords(int n) {
        api("spectralDatabase/add", "{\"name\":\"台灯\",\"brand\":\"光\",\"code\":\"LC0001\",\"specData\":\"" + SPEC + "\"}");
        // Reads the new entry's id from the first item of page 1, the only entry saved in these
        // tests.
        int id = api("spectralDatabase/page?page=1&limit=10", null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        for (int i = 0; i < n; i++) {
            // The regex is anchored, so only the first reading changes, from 100 to 600. Every
            // comparison is posted with the same altered spectrum.
            api("spectralDatabase/compare", "{\"compareId\":" + id + ",\"specData\":\"" + SPEC.replaceFirst("^100,", "600,") + "\"}");
        }
    }

    private void openRecords(int n) {
        loggedIn();
        compareRecords(n);
        records = open(LightCompareRecordActivity.class);
    }

    /** Record rows on screen, after the list has been laid out. */
    private int rows() {
        // Lets the list lay out first. Only children holding ll_spec are counted, so a header,
        // footer or empty view adds nothing.
        idle(100);
        ViewGroup list = records.findViewById(R.id.rcv_light_record);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ll_spec) != null) rows++;
        }
        return rows;
    }

    /** Taps a day of the month on the grid: Sunday first, a 32 dp week header, 44 dp rows. */
    private void tapDay(int day) {
        CalendarView calendar = records.findViewById(R.id.calendarView);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Counts cells from the grid's top-left, Sunday first. For example, if the 1st is a
        // Wednesday (DAY_OF_WEEK 4) and day is 10, then cell = 3 + 9 = 12.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float dp = records.getResources().getDisplayMetrics().density;
        // Continuing that example, cell 12 is column 5 of row 1: x = 5.5 × width / 7 and y = (32 +
        // 1.5 × 44) dp = 98 dp.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f, y = (32 + (cell / 7 + 0.5f) * 44) * dp;
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether the calendar shows a mark in the record colour the screen gives marked days. */
    private boolean showsMark() {
        View calendar = records.findViewById(R.id.calendarView);
        // Draws the whole calendar and returns at the first pixel that equals the compared ARGB
        // value exactly. A blended or scaled shade does not count.
        Bitmap bitmap = Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888);
        calendar.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == 0xFF40DB25) return true;
            }
        }
        return false;
    }

    @Test
    public void marksDaysListsADaysRecordsAndOpensOne() {
        openRecords(3);
        // The three comparisons were posted just now, so they fall on today.
        waitFor(() -> rows() == 3);
        assertTrue(showsMark());
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        View calendar = records.findViewById(R.id.calendarView);
        int fullHeight = calendar.getHeight();

        // Taps the 1st, or the 2nd when today is the 1st, so the chosen day has no records. The
        // list empties and the calendar shrinks.
        tapDay(today == 1 ? 2 : 1);
        waitFor(() -> rows() == 0);
        assertTrue(calendar.getHeight() < fullHeight);
        // The arrow toggles between the full and the shrunk calendar; each press is checked after
        // a short idle.
        records.findViewById(R.id.iv_arrow).performClick();
        idle(100);
        assertEquals(fullHeight, calendar.getHeight());
        records.findViewById(R.id.iv_arrow).performClick();
        idle(100);
        assertTrue(calendar.getHeight() < fullHeight);

        records.findViewById(R.id.iv_today).performClick();
        waitFor(() -> rows() == 3);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1 in the expected title.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                ((TextView) records.findViewById(R.id.tv_date)).getText().toString());

        ViewGroup list = records.findViewById(R.id.rcv_light_record);
        // The similarity shown for each comparison of the altered spectrum.
        assertEquals("98.02", ((TextView) list.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ll_spec).performClick();
        CompareResultActivity result = follow(records, CompareResultActivity.class);
        assertEquals("台灯", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("NO:LC0001", ((TextView) result.findViewById(R.id.tv_no)).getText().toString());
    }

    @Test
    public void loadsMorePagesUntilTheTotalThenStops() {
        openRecords(12);
        // Twelve records with a page size of 10. Scrolling to the bottom loads the last two, and a
        // further scroll only toasts that there is no more.
        waitFor(() -> rows() == 10);
        View scroll = records.findViewById(R.id.scrollview);
        scroll.scrollTo(0, 100000);
        waitFor(() -> rows() == 12);
        scroll.scrollTo(0, 100000);
        idle(500);
        assertTrue(toasted("没有更多啦~"));
        assertEquals(12, rows());
    }

    @Test
    public void aFailedLoadMoreAsksAgainInPlaceAndAnEmptyDayEmptiesTheList() {
        BackendServer.setEmptyPagesAsLists(true);
        openRecords(12);
        waitFor(() -> rows() == 10);
        View scroll = records.findViewById(R.id.scrollview);
        // After the failed attempt, scrolling away and back must load the remaining two rows. The
        // scroll position must stay off the top, so the list was not reset.
        loadMoreWithBackendDown(() -> scroll.scrollTo(0, 100000));
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        waitFor(() -> rows() == 12);
        assertTrue(scroll.getScrollY() > 0);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Picking a day without records must clear the twelve rows.
        tapDay(today == 1 ? 2 : 1);
        waitFor(() -> rows() == 0);
    }
}
