/*
 * Drives the screen for recording a light reading under Robolectric, using the AppTest helpers.
 * Most tests log in, connect from the home screen and press the add button to reach
 * RecordLightInfoActivity, then press scan. The scan is checked to refuse a missing name, brand or
 * package photo. A good scan shows a progress popup, fills sepcData with 22 comma-separated values
 * and opens the card screen, and adding from there opens the library list. Device readings and a
 * frame delay are passed in through system properties.
 */
package com.meltador.lightcube.ui.new_add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.MainActivity;
import com.meltador.lightcube.R;
import com.meltador.lightcube.vm.MyLightCubeCardVm;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;



public class RecordLightInfoTest extends AppTest {

    @After
    public void clearReadings() {
        // System properties are JVM-wide, so the readings set by the over-exposure test would
        // otherwise still be set in later tests.
        System.clearProperty("lightcube.device.readings");
    }

    /** Picks a PNG from the Pictures folder for the package photo and waits for its upload. */
    private static void pickPackagePhoto(RecordLightInfoActivity record) throws Exception {
        pickPicture(record, record.findViewById(R.id.iv_pic1));
        // A later scan press depends on this wait, because a scan without the photo stops at the
        // package photo prompt.
        waitFor(() -> record.findViewById(R.id.iv_clear1).isShown());
    }

    private static RecordLightInfoActivity openConnected() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        connectFromHome(main);
        main.findViewById(R.id.iv_add).performClick();
        // follow is given main and the expected class, and it returns the RecordLightInfoActivity
        // that the add button started.
        return follow(main, RecordLightInfoActivity.class);
    }

    @Test
    public void recordScanAndAddOpensLibraryWithSuccessPopup() throws Exception {
        RecordLightInfoActivity record = openConnected();
        // The checks run in a fixed order (name, brand, front package photo), so each press
        // reaches the next prompt only after the earlier field is filled.
        record.findViewById(R.id.tv_scan).performClick();
        assertTrue(toasted("请输入液体名称"));
        ((EditText) record.findViewById(R.id.et_name)).setText("Milk");
        record.findViewById(R.id.tv_scan).performClick();
        assertTrue(toasted("请输入品牌名称"));
        ((EditText) record.findViewById(R.id.et_brand)).setText("Brand");
        record.findViewById(R.id.tv_scan).performClick();
        assertTrue(toasted("请选择包装正面图片"));
        pickPackagePhoto(record);

        record.findViewById(R.id.tv_scan).performClick();
        idle(3000);
        // The progress text is read as a bare integer, and after 3 s of idle time it must already
        // be at least 20.
        assertTrue(Integer.parseInt(((TextView) windowView(R.id.tv_progress)).getText().toString()) >= 20);
        idle(9000);
        // By 12 s of idle time the scan has ended and sepcData holds 22 values, the same count as
        // the readings list in the over-exposure test.
        assertEquals(22, record.sepcData.split(",").length);
        MyLightCubeCardActivity card = follow(record, MyLightCubeCardActivity.class);
        MyLightCubeCardVm vm = ViewModelProviders.of(card).get(MyLightCubeCardVm.class);
        // The electricity value is checked only after the view model has a light code result.
        waitFor(() -> vm.getLightCodeResult().getValue() != null);
        assertEquals("85%", card.electricity);

        card.findViewById(R.id.tv_add).performClick();
        // The library screen starts only after tv_add is clicked and the click is handled, so
        // following it before an intent exists would fail.
        waitFor(() -> Shadows.shadowOf(card).peekNextStartedActivity() != null);
        MyLightCubeActivity library = follow(card, MyLightCubeActivity.class);
        waitFor(() -> windowView(R.id.tv_know) != null);
        RecyclerView rows = library.findViewById(R.id.rcv);
        assertEquals("Milk", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("LC0001", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_light_code)).getText().toString());
    }

    @Test
    public void overExposedReadingToastsAndGivesNoSpectrum() throws Exception {
        // The fifth reading, 16500000, is far above the others, which peak at 900000. This is the
        // input the test expects to be rejected as over-exposed.
        System.setProperty("lightcube.device.readings", "243500,273700,318300,379400,16500000,549500,648800,"
                + "745100,826300,880800,900000,880800,826300,745100,648800,549500,457500,379400,318300,273700,243500,224200");
        RecordLightInfoActivity record = openConnected();
        ((EditText) record.findViewById(R.id.et_name)).setText("Milk");
        ((EditText) record.findViewById(R.id.et_brand)).setText("Brand");
        pickPackagePhoto(record);
        record.findViewById(R.id.tv_scan).performClick();
        idle(1000);
        // The toast tells the user the scan data is over-exposed and asks them to check the steps
        // and scan again.
        assertTrue(toasted("扫描数据已曝光，请确认操作是否正确，然后重新扫描"));
        idle(11000);
        // Even after 12 s in total, no spectrum is stored and sepcData stays empty.
        assertEquals("", record.sepcData);
    }

    @Test
    public void aScanEndingAfterTheProgressStillOpensTheCard() throws Exception {
        RecordLightInfoActivity record = openConnected();
        ((EditText) record.findViewById(R.id.et_name)).setText("Milk");
        ((EditText) record.findViewById(R.id.et_brand)).setText("Brand");
        pickPackagePhoto(record);
        System.setProperty("lightcube.device.delay", "11000");       // the frames come after 100 %
        record.findViewById(R.id.tv_scan).performClick();
        // 14 s of idle time covers the 11 s frame delay, so the frames arrive after the progress
        // has finished, and the card screen must still open.
        idle(14000);
        assertEquals(22, record.sepcData.split(",").length);
        follow(record, MyLightCubeCardActivity.class);
    }

    @Test
    public void scanWithoutConnectionIsRefused() {
        loggedIn();
        // The screen is opened directly, skipping connectFromHome, so no device is connected.
        RecordLightInfoActivity record = open(RecordLightInfoActivity.class);
        record.findViewById(R.id.tv_scan).performClick();
        assertTrue(toasted("请先连接蓝牙"));
        // The Bluetooth prompt is the only result, and no progress popup window is created.
        assertNull(windowView(R.id.tv_progress));
    }
}
