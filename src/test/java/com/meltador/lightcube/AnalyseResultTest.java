/*
 * Robolectric tests that open AnalyseResultActivity with intent extras taken from an analysis
 * reply and check its views, dialog, popups and toasts. openResult turns a JsonObject into the
 * extras the activity reads. The AppTest helper windowView reaches views inside the dialog and
 * popups. The first test gets its data from the backend server after logging in, while the others
 * build the JsonObject by hand. Views are rendered into bitmaps so that drawn output can be
 * compared.
 */
package com.meltador.lightcube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltador.lightcube.ui.new_add.AnalyseResultActivity;
import com.meltador.lightcube.widgget.HalfCircleProgressView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/** The analysis result: liquor gauge and chart, wine values, the edit dialog and the share popup. */
public class AnalyseResultTest extends AppTest {

    /** The result screen as MatterAnaliseActivity opens it for an answer of the stand-in. */
    private static AnalyseResultActivity openResult(JsonObject data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalyseResultActivity.class);
        // A key missing from data is put as a null String extra. result and applicationId have no
        // such fallback: if either is missing, Gson's get returns null and getAsString throws.
        for (String key : new String[]{"specData", "brand", "id", "soberingTime", "headLevel"}) {
            intent.putExtra(key, data.has(key) ? data.get(key).getAsString() : null);
        }
        intent.putExtra("likeValue", data.get("result").getAsString());
        intent.putExtra("applicationId", data.get("applicationId").getAsString());
        // With this flag, the tests below find the edit dialog's views (et_brand, tv_save_data)
        // through windowView after idling.
        intent.putExtra("showDialog", true);
        return open(AnalyseResultActivity.class, intent);
    }

    private static Bitmap render(View v) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean shown(int id) {
        View view = windowView(id);
        // False both when no attached window holds the id and when the view is hidden, so the
        // tests use it to check that a popup has closed.
        return view != null && view.isShown();
    }

    @Test
    public void liquorResultShowsSimilarityAndSavesTheEditedBrand() throws Exception {
        loggedIn();
        AnalyseResultActivity result = openResult(analyse("199", "飞天茅台"));
        assertEquals("与飞天茅台的相似度为", text(result, R.id.tv_compare_name));
        assertEquals(View.GONE, result.findViewById(R.id.ll_wine).getVisibility());
        Bitmap chart = render(result.findViewById(R.id.line_chart));
        // A new bitmap of the same size and config is fully transparent, so this asserts that the
        // chart drew something.
        assertFalse(chart.sameAs(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), chart.getConfig())));
        HalfCircleProgressView gauge = result.findViewById(R.id.progress_bar);
        Bitmap shown = render(gauge);
        // Setting the gauge to zero and rendering again must change the pixels, which proves the
        // first render showed a non-zero result.
        gauge.setProgress(0);
        gauge.setValue(0);
        assertFalse(shown.sameAs(render(gauge)));

        // Gives the edit dialog time to come up before its fields are looked up.
        idle(1000);
        ((EditText) windowView(R.id.et_brand)).setText("我的茅台");
        ((EditText) windowView(R.id.et_year)).setText("2015年");
        pickPicture(result, windowView(R.id.iv_pic));
        View clear = windowView(R.id.iv_clear);
        // The clear icon must appear after the pick; the final assertion expects it to be hidden
        // again after saving.
        waitFor(clear::isShown);

        windowView(R.id.tv_save_data).performClick();
        // Polled with waitFor, which idles the looper so background requests can finish before the
        // toast is checked.
        waitFor(() -> toasted("保存成功"));
        assertEquals("我的茅台", text(result, R.id.tv_brand));
        assertEquals("2015年", text(result, R.id.tv_remark));
        assertFalse(clear.isShown());
    }

    @Test
    public void editDialogRequiresBrandThenPhoto() {
        JsonObject data = new JsonObject();
        data.addProperty("applicationId", "199");
        data.addProperty("result", "90%");
        openResult(data);
        idle(1000);
        windowView(R.id.tv_save_data).performClick();
        assertTrue(toasted("请输入品牌"));
        ((EditText) windowView(R.id.et_brand)).setText("  ");
        windowView(R.id.tv_save_data).performClick();
        // Spaces alone raise a second toast, so a blank brand counts as no brand.
        assertEquals(2, ShadowToast.shownToastCount());
        ((EditText) windowView(R.id.et_brand)).setText("五粮液");
        windowView(R.id.tv_save_data).performClick();
        assertTrue(toasted("请选择包装照片"));
        // The save button is still on screen, so a missing photo keeps the dialog open.
        assertTrue(windowView(R.id.tv_save_data).isShown());
    }

    /** Each row's tag (低/中/高) at both bounds of each value, and the head level shown. */
    @Test
    public void wineValuesAreTaggedByTheirBounds() {
        // Each case holds the four comma-separated values, the head level, and the expected tag
        // per row in order. The second value, for example, must be tagged 中 at 3.11 but 低 at 3.1.
        String[][] cases = {
                {"100,3.11,13.5,0.5", "1", "低中高低"},
                {"500,3.1,13.49,1.5", "2", "高低中高"},
                {"100.5,3.5,12.5,1.49", "3", "中高低中"}};
        int[] levels = {R.id.tv_low, R.id.tv_middle, R.id.tv_heigh};
        for (String[] c : cases) {
            JsonObject data = new JsonObject();
            data.addProperty("applicationId", "200");
            data.addProperty("result", c[0]);
            data.addProperty("soberingTime", "35");
            data.addProperty("headLevel", c[1]);
            AnalyseResultActivity result = openResult(data);
            assertEquals("35", text(result, R.id.tv_jiu_time));
            for (int i = 0; i < 3; i++) {
                // Only the view matching the case's head level (1, 2 or 3) may be visible.
                assertEquals(i + 1 == Integer.parseInt(c[1]), result.findViewById(levels[i]).getVisibility() == View.VISIBLE);
            }
            RecyclerView rows = result.findViewById(R.id.rcv_win);
            // One row per value; all four rows must have been laid out.
            assertEquals(4, rows.getChildCount());
            StringBuilder tags = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                View row = rows.getChildAt(i);
                assertEquals(c[0].split(",")[i], text(row, R.id.tv_value));
                int shown = 0;
                for (int t = 0; t < 3; t++) {
                    // The three tag views map to 低, 中 and 高 in that order, and exactly one of them
                    // may be visible per row.
                    if (row.findViewById(new int[]{R.id.tv_tag_status1, R.id.tv_tag_status2, R.id.tv_tag_status3}[t]).getVisibility() == View.VISIBLE) {
                        tags.append("低中高".charAt(t));
                        shown++;
                    }
                }
                assertEquals(1, shown);
            }
            // The case's value string is used as the failure message, so a mismatch names the case
            // that failed.
            assertEquals(c[0], c[2], tags.toString());
        }
    }

    @Test
    public void sharePopupSharesToWeChatAndMomentsSavesAndCancels() {
        JsonObject data = new JsonObject();
        data.addProperty("applicationId", "199");
        data.addProperty("result", "85.5%");
        data.addProperty("brand", "五粮液");
        data.addProperty("specData", "1,2,3");
        AnalyseResultActivity result = openResult(data);
        // The share image is looked for under external files, or under internal files when
        // external storage returns null.
        File base = result.getExternalFilesDir(null) != null ? result.getExternalFilesDir(null) : result.getFilesDir();
        // Codes 3 and 4 choose which share button is clicked and appear in the expected PNG's name
        // under share/.
        for (int platform : new int[]{3, 4}) {
            result.findViewById(R.id.tv_share).performClick();
            // The popup shows the value without its percent sign, so 85.5% appears as 85.5.
            assertEquals("85.5", text(windowView(R.id.tv_share_wx).getRootView(), R.id.tv_value));
            windowView(platform == 3 ? R.id.tv_share_wx : R.id.tv_share_pengyouqaun).performClick();
            assertTrue(new File(base, "share/wechat_" + platform + ".png").length() > 0);
            assertTrue(toasted("分享成功~"));
            assertFalse(shown(R.id.tv_share_cancel));
        }

        result.findViewById(R.id.ll_share).performClick();
        windowView(R.id.tv_share_save).performClick();
        // Saving first asks for storage permission with request code 110. Robolectric does not
        // answer the request itself, so the test grants the permissions and delivers the result by
        // hand.
        assertEquals(110, Shadows.shadowOf(result).getLastRequestedPermission().requestCode);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.onRequestPermissionsResult(110, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(toasted("保存相册成功"));
        assertFalse(shown(R.id.tv_share_cancel));

        result.findViewById(R.id.tv_share).performClick();
        // Cancel must close the popup as well.
        windowView(R.id.tv_share_cancel).performClick();
        assertFalse(shown(R.id.tv_share_cancel));
    }
}
