/*
 * Covers the spectral library list. It checks opening an entry and comparing it with a connected
 * device, from the row and from the details screen, including when the scan frames arrive late. It
 * also covers paging with load-more and pull-to-refresh, the row margin that depends on position,
 * and search with its history. The search screen is built by hand from the intent the list
 * started, and its result is fed back through receiveResult. The public helpers addEntry and
 * firstName are also used by other tests to seed and read the list.
 */
package com.meltador.lightcube.ui.new_add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.AppTest;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltador.lightcube.R;
import com.meltador.lightcube.adapter.MyLightCubeAdapter;
import com.meltador.lightcube.ui.SearchActivity;
import com.meltador.lightcube.ui.mine.CompareResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import lightcube.server.BackendServer;

/** The spectral library: list, paging, search with history, details, compare from the list. */
public class MyLightCubeActivityTest extends AppTest {
    /** The default readings of the device stand-in. */
    public static final String SPEC = "243500,273700,318300,379400,457500,549500,648800,745100,826300,880800,900000,"
            + "880800,826300,745100,648800,549500,457500,379400,318300,273700,243500,224200";

    @Test
    public void listOpensDetailsAndComparesWithTheDevice() {
        loggedIn();
        addEntry("纯牛奶", "伊利", SPEC);
        connectDevice();
        MyLightCubeActivity list = open(MyLightCubeActivity.class);
        RecyclerView rcv = list.findViewById(R.id.rcv);
        waitFor(() -> "纯牛奶".equals(firstName(rcv)));
        // The title shows the total in parentheses.
        assertEquals("我的光谱库(1)", text(list, R.id.tv_title));

        rcv.getChildAt(0).findViewById(R.id.ll_click).performClick();
        LightCubeSpecActivity spec = follow(list, LightCubeSpecActivity.class);
        assertEquals("伊利", text(spec, R.id.tv_brand));

        // Starts the compare straight from the list row, not from the details screen just opened.
        rcv.getChildAt(0).findViewById(R.id.tv_compare).performClick();
        idle(12000);
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        CompareResultActivity result = follow(list, CompareResultActivity.class);
        assertEquals("纯牛奶", text(result, R.id.tv_name));
        assertEquals("NO:LC0001", text(result, R.id.tv_no));
    }

    @Test
    public void aScanEndingAfterTheProgressStillComparesFromListAndDetails() {
        loggedIn();
        addEntry("纯牛奶", "伊利", SPEC);
        connectDevice();
        System.setProperty("lightcube.device.delay", "11000");       // the frames come after 100 %
        MyLightCubeActivity list = open(MyLightCubeActivity.class);
        RecyclerView rcv = list.findViewById(R.id.rcv);
        waitFor(() -> "纯牛奶".equals(firstName(rcv)));
        rcv.getChildAt(0).findViewById(R.id.tv_compare).performClick();
        // Idles longer than the 11000 ms delay set above, so the late frames arrive before the
        // check.
        idle(14000);
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        follow(list, CompareResultActivity.class);

        rcv.getChildAt(0).findViewById(R.id.ll_click).performClick();
        LightCubeSpecActivity spec = follow(list, LightCubeSpecActivity.class);
        // The second compare goes through the details screen and must also reach a result.
        spec.findViewById(R.id.tv_compare).performClick();
        idle(14000);
        waitFor(() -> Shadows.shadowOf(spec).peekNextStartedActivity() != null);
        follow(spec, CompareResultActivity.class);
    }

    @Test
    public void loadMoreStopsOncePagesCoverTotalAndRefreshStartsAgain() {
        loggedIn();
        for (int i = 1; i <= 12; i++) addEntry("样品" + i, "品牌", SPEC);
        MyLightCubeActivity list = open(MyLightCubeActivity.class);
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // The first page holds 10 of the 12 entries.
        waitFor(() -> rcv.getAdapter().getItemCount() == 10);
        MyLightCubeAdapter adapter = (MyLightCubeAdapter) rcv.getAdapter();
        BaseViewHolder row = adapter.createViewHolder(rcv, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);                // the first row's margin goes when the row is reused
        assertTrue(((RecyclerView.LayoutParams) row.itemView.getLayoutParams()).topMargin > 0);
        // Pooling the holder and fetching it again by view type gives back the same holder, so the
        // rebind at position 5 acts on the view whose margin was just checked.
        rcv.getRecycledViewPool().putRecycledView(row);
        adapter.bindViewHolder((BaseViewHolder) rcv.getRecycledViewPool().getRecycledView(adapter.getItemViewType(5)), 5);
        assertEquals(0, ((RecyclerView.LayoutParams) row.itemView.getLayoutParams()).topMargin);

        rcv.scrollBy(0, 100000);                      // the end of page 1 loads page 2
        waitFor(() -> rcv.getAdapter().getItemCount() == 12);
        addEntry("样品13", "品牌", SPEC);             // 2 × 10 ≥ 12 read before: no further request
        rcv.scrollBy(0, 100000);
        idle(500);
        // The count stays at 12 even though a 13th entry now exists, and the footer reports that
        // everything is loaded.
        assertEquals(12, rcv.getAdapter().getItemCount());
        assertEquals("已经全部加载完毕", text(list, R.id.refreshlayout_footer));

        rcv.scrollBy(0, -100000);
        // Scrolls back to the top and pulls down 400 px to refresh. The list restarts at page 1,
        // with the newest entry first, 10 rows and a total of 13.
        drag(list.findViewById(R.id.refreshlayout), 400);
        waitFor(() -> "样品13".equals(firstName(rcv)));
        assertEquals("我的光谱库(13)", text(list, R.id.tv_title));
        assertEquals(10, rcv.getAdapter().getItemCount());
        assertFalse(text(list, R.id.refreshlayout_footer).equals("已经全部加载完毕"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAndAnEmptySearchEmptiesTheList() {
        loggedIn();
        BackendServer.setEmptyPagesAsLists(true);
        for (int i = 1; i <= 12; i++) addEntry("样品" + i, "品牌", SPEC);
        MyLightCubeActivity list = open(MyLightCubeActivity.class);
        RecyclerView rcv = list.findViewById(R.id.rcv);
        waitFor(() -> rcv.getAdapter().getItemCount() == 10);
        // After the failed load, scrolling up and back down must fetch the same page again and
        // reach 12 rows.
        loadMoreWithBackendDown(() -> rcv.scrollBy(0, 100000));
        rcv.scrollBy(0, -100000);
        rcv.scrollBy(0, 100000);
        waitFor(() -> rcv.getAdapter().getItemCount() == 12);

        search(list, "无此样品");
        waitFor(() -> firstName(rcv) == null);                       // only the empty view is left
        // A search with no match gives an empty list and a total of 0 in the title.
        assertEquals("我的光谱库(0)", text(list, R.id.tv_title));
    }

    @Test
    public void searchRefusesEmptyKeepsNewestFirstAndFilters() {
        loggedIn();
        addEntry("纯牛奶", "伊利", SPEC);
        addEntry("拿铁", "雀巢", SPEC);
        MyLightCubeActivity list = open(MyLightCubeActivity.class);
        RecyclerView rcv = list.findViewById(R.id.rcv);
        waitFor(() -> rcv.getAdapter().getItemCount() == 2);

        ActivityController<SearchActivity> empty = openSearch(list);
        // An empty search only shows a toast and keeps the search screen open. Its controller is
        // torn down by hand, since no result is handed back.
        empty.get().findViewById(R.id.tv_search).performClick();
        assertTrue(toasted("请输入搜索内容"));
        assertFalse(empty.get().isFinishing());
        empty.pause().stop().destroy();
        // Three searches build the history. The last term, 牛奶, filters the list down to one row
        // and appears as the hint.
        search(list, "雀巢");
        search(list, "牛奶");
        waitFor(() -> rcv.getAdapter().getItemCount() == 1 && "纯牛奶".equals(firstName(rcv)));
        assertEquals("牛奶", text(list, R.id.tv_hint));
        search(list, "雀巢");

        ActivityController<SearchActivity> search = openSearch(list);
        // The first chip in rcv_flow is the newest term.
        TextView newest = (TextView) ((android.view.ViewGroup) search.get().findViewById(R.id.rcv_flow)).getChildAt(0);
        assertEquals("雀巢", newest.getText().toString());
        newest.performClick();
        finishSearch(list, search);
        waitFor(() -> rcv.getAdapter().getItemCount() == 1 && "拿铁".equals(firstName(rcv)));

        ActivityController<SearchActivity> again = openSearch(list);
        ((android.view.ViewGroup) again.get().findViewById(R.id.rcv_flow)).getChildAt(1).performClick();   // 牛奶, the older tag
        finishSearch(list, again);
        waitFor(() -> "纯牛奶".equals(firstName(rcv)));
        // Picking the older chip moves it to the front of the history.
        TextView moved = (TextView) ((android.view.ViewGroup) openSearch(list).get().findViewById(R.id.rcv_flow)).getChildAt(0);
        assertEquals("牛奶", moved.getText().toString());
    }

    private static ActivityController<SearchActivity> openSearch(MyLightCubeActivity list) {
        list.findViewById(R.id.ll_search).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is only recorded, not run, so the search screen is built from it and
        // taken through create, start and resume.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, next).setup();
        idle(200);
        return search;
    }

    private static void search(MyLightCubeActivity list, String term) {
        ActivityController<SearchActivity> search = openSearch(list);
        ((TextView) search.get().findViewById(R.id.et_content)).setText(term);
        search.get().findViewById(R.id.tv_search).performClick();
        finishSearch(list, search);
    }

    /** Hands the search screen's result back to the list, as the system would. */
    private static void finishSearch(MyLightCubeActivity list, ActivityController<SearchActivity> search) {
        assertTrue(search.get().isFinishing());
        // The search screen must have finished itself. Its result intent is read after teardown
        // and delivered to the list as RESULT_OK.
        search.pause().stop().destroy();
        Intent data = Shadows.shadowOf(search.get()).getResultIntent();
        Shadows.shadowOf(list).receiveResult(new Intent(list, SearchActivity.class), Activity.RESULT_OK, data);
        idle(200);
    }

    /** Drags the view's content down (dy > 0) or up, as a finger would. */
    static void drag(View view, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // Touches down at half the width and a third of the height, then moves in four steps of dy
        // / 4, 16 ms apart. For example, dy = 400 moves to 100, 200, 300 and 400 px below the
        // start and lifts at 80 ms.
        float x = view.getWidth() / 2f, y = view.getHeight() / 3f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(300);
    }

    /** The name on the first row shown, or null while none is laid out. */
    public static String firstName(RecyclerView rcv) {
        // Gives null both when no child is laid out and when the first child has no tv_name, as
        // with the empty view.
        TextView name = rcv.getChildCount() == 0 ? null : rcv.getChildAt(0).findViewById(R.id.tv_name);
        return name == null ? null : name.getText().toString();
    }

    /** Creates a library entry on the stand-in with the saved token, as RecordLightInfo's save does. */
    public static void addEntry(String name, String brand, String spec) {
        // Every entry gets code LC0001 and a package image served by the local server, which is
        // why result screens show NO:LC0001. A status of 1 marks a successful add.
        String body = "{\"name\":\"" + name + "\",\"brand\":\"" + brand + "\",\"code\":\"LC0001\",\"specData\":\"" + spec
                + "\",\"packageFrontUrl\":\"http://127.0.0.1:" + PORT + "/files/type1.png\"}";
        assertEquals(1, api("spectralDatabase/add", body).get("status").getAsInt());
    }
}
