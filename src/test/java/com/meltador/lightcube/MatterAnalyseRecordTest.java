/*
 * Tests the analysis records screen reached from the Mine tab: three tabs of records, paging,
 * ticking and deleting rows, and opening one record's result. openRecords stores analyses on
 * BackendServer through analyse, with application id "199" for liquor and "200" for wine, then
 * navigates from Main to the records. list polls a tab's RecyclerView until its adapter holds the
 * expected count, and tapTab switches tabs by their titles in the indicator. The pages hold 10
 * rows, so 12 stored records need a second load.
 */
package com.meltador.lightcube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltador.lightcube.ui.mine.MatterAnalyseRecordActivity;
import com.meltador.lightcube.ui.mine.MineFragment;
import com.meltador.lightcube.ui.new_add.AnalyseResultActivity;

import org.junit.Test;

import java.util.ArrayList;

import lightcube.server.BackendServer;

/** Analysis records: the three tabs with paging, ticking and deleting, opening a record. */
public class MatterAnalyseRecordTest extends AppTest {

    /** Stores this many liquor and wine analyses, then opens the records from the Mine tab. */
    private static MatterAnalyseRecordActivity openRecords(int liquor, int wine) {
        loggedIn();
        // The first liquor runs store "199" and the rest "200"; openRecords(7, 5) stores 7 liquor
        // then 5 wine analyses, 12 in all.
        for (int i = 0; i < liquor + wine; i++) {
            analyse(i < liquor ? "199" : "200", "");
        }
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        // The short idle lets MineFragment create its view before it is searched; every
        // MineFragment found gets the click.
        idle(200);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) f.getView().findViewById(R.id.ll_matter_analyse).performClick();
        }
        return follow(main, MatterAnalyseRecordActivity.class);
    }

    /** The list of the tab at this position, once it holds count rows. */
    private static RecyclerView list(MatterAnalyseRecordActivity records, int tab, int count) {
        ViewPager pager = records.findViewById(R.id.view_pager);
        // The tab's page fragment comes from the pager's adapter; the wait is on the adapter's
        // count, and the 100 ms idle lets layout attach rows before callers read children.
        Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        RecyclerView rcv = page.getView().findViewById(R.id.rcv);
        waitFor(() -> rcv.getAdapter().getItemCount() == count);
        idle(100);
        return rcv;
    }

    private static void tapTab(MatterAnalyseRecordActivity records, String title) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the title, ignoring case; the first
        // match is taken, and get(0) throws if none matches.
        records.findViewById(R.id.magic_indicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle(500);
    }

    @Test
    public void tabsListTheirRecordsByPagesAndOpenOne() {
        MatterAnalyseRecordActivity records = openRecords(7, 5);
        // Only 10 of the 12 records arrive at first; the failed load-more below must not lose page
        // 2.
        RecyclerView all = list(records, 0, 10);
        loadMoreWithBackendDown(() -> all.scrollBy(0, 100000));      // a failed load-more asks for page 2 again
        all.scrollBy(0, -100000);
        // Scrolling away and back to the bottom asks for page 2 again; the count of 12 shows its 2
        // rows were added once.
        all.scrollBy(0, 100000);
        list(records, 0, 12);

        tapTab(records, "相似度");
        // The similarity tab lists the 7 liquor records; only rows attached to the RecyclerView
        // are checked for their type label.
        RecyclerView liquor = list(records, 1, 7);
        for (int i = 0; i < liquor.getChildCount(); i++) {
            assertEquals("名酒·相似度", text(liquor.getChildAt(i), R.id.tv_type));
        }
        tapTab(records, "成分分析");
        RecyclerView wine = list(records, 2, 5);
        assertEquals("葡萄酒·成分分析", text(wine.getChildAt(0), R.id.tv_type));
        // Wine rows show their time ending in "min".
        assertTrue(text(wine.getChildAt(0), R.id.tv_jiu_time).endsWith("min"));

        // A wine record opens AnalyseResultActivity with the wine section visible and four rows of
        // values.
        wine.getChildAt(0).findViewById(R.id.ll_click).performClick();
        AnalyseResultActivity result = follow(records, AnalyseResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_wine).getVisibility());
        assertEquals(4, ((RecyclerView) result.findViewById(R.id.rcv_win)).getChildCount());
    }

    @Test
    public void deleteAsksForTickedRecordsThenDeletesThemAfterConfirming() {
        MatterAnalyseRecordActivity records = openRecords(7, 5);
        RecyclerView all = list(records, 0, 10);
        // With nothing ticked, delete only shows a toast asking for a selection.
        records.findViewById(R.id.ll_delete).performClick();
        assertTrue(toasted("请选择要删除的记录"));

        // The first and third rows are ticked; the first confirmation is cancelled, the second
        // confirmed.
        all.getChildAt(0).findViewById(R.id.cb_select).performClick();
        all.getChildAt(2).findViewById(R.id.cb_select).performClick();
        records.findViewById(R.id.ll_delete).performClick();
        assertEquals("确定删除勾选记录吗？", ((TextView) windowView(R.id.tv_pop_title)).getText().toString());
        windowView(R.id.tv_cancel).performClick();
        records.findViewById(R.id.ll_delete).performClick();
        windowView(R.id.tv_sure).performClick();
        waitFor(() -> toasted("删除成功~"));
        // The reloaded page holds no ticked row; wait for it before paging on.
        waitFor(() -> !((CheckBox) all.getChildAt(0).findViewById(R.id.cb_select)).isChecked());
        // Two of the 12 records are gone, so the reloaded first page holds 10 and scrolling to the
        // bottom adds none.
        list(records, 0, 10);
        all.scrollBy(0, 100000);
        idle(500);
        assertEquals(10, all.getAdapter().getItemCount());
        tapTab(records, "成分分析");
        // The composition tab drops from 5 to 3, so both ticked rows were wine records.
        list(records, 2, 3);
    }

    @Test
    public void deletingTheLastRecordsEmptiesTheList() {
        // Set before anything is stored, so the reload after deleting both records gets an empty
        // page in that form.
        BackendServer.setEmptyPagesAsLists(true);
        MatterAnalyseRecordActivity records = openRecords(2, 0);
        RecyclerView all = list(records, 0, 2);
        all.getChildAt(0).findViewById(R.id.cb_select).performClick();
        all.getChildAt(1).findViewById(R.id.cb_select).performClick();
        records.findViewById(R.id.ll_delete).performClick();
        windowView(R.id.tv_sure).performClick();
        waitFor(() -> toasted("删除成功~"));
        // The idle lets the reload after the deletion start before polling for the empty view.
        idle(100);
        waitFor(() -> all.getChildAt(0).findViewById(R.id.cb_select) == null);   // only the empty view is left
    }
}
