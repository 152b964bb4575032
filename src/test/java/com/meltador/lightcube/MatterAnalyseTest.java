/*
 * Tests analysis started from Home: the three types in MatterAnalyseTypeActivity, liquor and wine
 * scans on a connected device, the extras handed to AnalyseResultActivity and how that screen
 * shows them. scan presses an inspect button, confirms the tip, advances the clock past the scan
 * progress plus SimulatedDevice.delay(), and returns the intent it started. The system properties
 * lightcube.device.delay and lightcube.device.lost are set before a scan to change how the
 * simulated device answers.
 */
package com.meltador.lightcube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.ui.mine.MatterAnalyseTypeActivity;
import com.meltador.lightcube.ui.new_add.AnalyseResultActivity;
import com.meltador.lightcube.ui.new_add.MatterAnaliseActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/** Analysis from Home: the type list, the liquor and wine scans, and the answers they open. */
public class MatterAnalyseTest extends AppTest {

    private static MatterAnalyseTypeActivity openTypesFromHome() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_matter_analyse).performClick();
        MatterAnalyseTypeActivity types = follow(main, MatterAnalyseTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.rcv_type);
        // Waits for both the adapter count and the laid-out children, since the tests click rows
        // by child index.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        return types;
    }

    /** Scans with the device after the confirm tip and waits for the result screen it opens. */
    private static Intent scan(MatterAnaliseActivity analise, int button) {
        analise.findViewById(button).performClick();
        // The confirm button sits in a popup; the progress view must be showing once the scan has
        // started.
        windowView(R.id.tv_sure_inspect).performClick();
        assertTrue(windowView(R.id.tv_progress).isShown());
        // 12000 ms covers the progress, and SimulatedDevice.delay() the device's own lateness;
        // peek leaves the intent queued so getNextStartedActivity can return it.
        idle(12000 + com.inuker.bluetooth.library.SimulatedDevice.delay());
        waitFor(() -> Shadows.shadowOf(analise).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(analise).getNextStartedActivity();
        assertEquals(AnalyseResultActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void liquorTypeScansTheChosenBrandAndOpensItsSimilarity() {
        loggedIn();
        MatterAnalyseTypeActivity types = openTypesFromHome();
        RecyclerView list = types.findViewById(R.id.rcv_type);
        // The third type is not open yet: it only shows a toast and starts nothing.
        list.getChildAt(2).performClick();
        assertTrue(toasted("暂未开放,敬请期待~"));
        assertNull(Shadows.shadowOf(types).peekNextStartedActivity());

        list.getChildAt(0).performClick();
        MatterAnaliseActivity analise = follow(types, MatterAnaliseActivity.class);
        // The first type opens the scan screen titled for liquor similarity.
        assertEquals("白酒相似度", ((TextView) analise.findViewById(R.id.tv_title)).getText().toString());
        connectDevice();
        Intent result = scan(analise, R.id.tv_inspect_wuliangye);
        // Liquor extras: application id "199", the brand of the pressed button, a likeValue ending
        // in %, 22 comma-separated spectrum values and showDialog set.
        assertEquals("199", result.getStringExtra("applicationId"));
        assertEquals("五粮液", result.getStringExtra("brand"));
        assertTrue(result.getStringExtra("likeValue").endsWith("%"));
        assertEquals(22, result.getStringExtra("specData").split(",").length);
        assertTrue(result.getBooleanExtra("showDialog", false));
        AnalyseResultActivity shown = open(AnalyseResultActivity.class, result);
        assertEquals("与五粮液的相似度为", ((TextView) shown.findViewById(R.id.tv_compare_name)).getText().toString());
        // After 1 s the result screen shows a popup holding the et_brand field.
        idle(1000);
        assertTrue(windowView(R.id.et_brand).isShown());
    }

    @Test
    public void wineTypeScansAndOpensItsValues() {
        loggedIn();
        MatterAnalyseTypeActivity types = openTypesFromHome();
        ((RecyclerView) types.findViewById(R.id.rcv_type)).getChildAt(1).performClick();
        MatterAnaliseActivity analise = follow(types, MatterAnaliseActivity.class);
        // For the wine type the scrollview is gone.
        assertEquals(View.GONE, analise.findViewById(R.id.scrollview).getVisibility());
        connectDevice();
        Intent result = scan(analise, R.id.tv_wine_inspect);
        assertEquals("200", result.getStringExtra("applicationId"));
        // Wine extras: four comma-separated likeValue parts, an integer soberingTime of at least
        // 10 and a headLevel of 1, 2 or 3; the result screen shows 4 rows.
        assertEquals(4, result.getStringExtra("likeValue").split(",").length);
        assertTrue(Integer.parseInt(result.getStringExtra("soberingTime")) >= 10);
        assertTrue(result.getStringExtra("headLevel").matches("[123]"));
        AnalyseResultActivity shown = open(AnalyseResultActivity.class, result);
        assertEquals(4, ((RecyclerView) shown.findViewById(R.id.rcv_win)).getChildCount());
    }

    /** The liquor scan screen for Wuliangye, with the device connected. */
    private static MatterAnaliseActivity openLiquorConnected() {
        loggedIn();
        MatterAnalyseTypeActivity types = openTypesFromHome();
        ((RecyclerView) types.findViewById(R.id.rcv_type)).getChildAt(0).performClick();
        MatterAnaliseActivity analise = follow(types, MatterAnaliseActivity.class);
        connectDevice();
        return analise;
    }

    @Test
    public void aScanEndingAfterTheProgressStillSendsItsAnalysis() {
        MatterAnaliseActivity analise = openLiquorConnected();
        // An 11000 ms device delay; the analysis must still carry all 22 spectrum values.
        System.setProperty("lightcube.device.delay", "11000");       // the frames come after 100 %
        Intent result = scan(analise, R.id.tv_inspect_wuliangye);
        assertEquals(22, result.getStringExtra("specData").split(",").length);
    }

    @Test
    public void aScanMissingItsFirstFrameIsRefusedWithoutACrash() {
        MatterAnaliseActivity analise = openLiquorConnected();
        // With this property set to "1", the scan ends in the missing-spectrum toast and no result
        // screen is started.
        System.setProperty("lightcube.device.lost", "1");
        analise.findViewById(R.id.tv_inspect_wuliangye).performClick();
        windowView(R.id.tv_sure_inspect).performClick();
        idle(12000);
        waitFor(() -> toasted("缺少光谱数据"));
        assertNull(Shadows.shadowOf(analise).peekNextStartedActivity());
    }
}
