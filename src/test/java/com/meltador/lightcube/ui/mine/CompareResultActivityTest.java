/*
 * Follows one library entry from the list into its details, compares it with a connected device,
 * and checks the result screen. It checks the similarity gauge's value and its colour, the
 * per-band difference chart, and the entry's name, brand and number. It also opens the package
 * photo full screen and closes it with a tap. Private state of the gauge and chart is read by
 * reflection, and the gauge colour is read from a bitmap the view draws into.
 */
package com.meltador.lightcube.ui.mine;

import static com.meltador.lightcube.ui.new_add.MyLightCubeActivityTest.addEntry;
import static com.meltador.lightcube.ui.new_add.MyLightCubeActivityTest.firstName;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.R;
import com.meltador.lightcube.ui.BigImageActivity;
import com.meltador.lightcube.ui.new_add.LightCubeSpecActivity;
import com.meltador.lightcube.ui.new_add.MyLightCubeActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

public class CompareResultActivityTest extends AppTest {
    /** The device's default readings, each 10000 higher: similarity 98.17 %, every difference -10000. */
    private static final String REFERENCE = "253500,283700,328300,389400,467500,559500,658800,755100,836300,890800,"
            + "910000,890800,836300,755100,658800,559500,467500,389400,328300,283700,253500,234200";

    @Test
    public void detailsCompareShowsGaugeChartAndPhotos() {
        loggedIn();
        addEntry("纯牛奶", "伊利", REFERENCE);
        MyLightCubeActivity list = open(MyLightCubeActivity.class);
        RecyclerView rcv = list.findViewById(R.id.rcv);
        waitFor(() -> "纯牛奶".equals(firstName(rcv)));
        rcv.getChildAt(0).findViewById(R.id.ll_click).performClick();
        // The row click starts the details screen; follow takes that launch and returns the
        // created activity.
        LightCubeSpecActivity spec = follow(list, LightCubeSpecActivity.class);

        spec.findViewById(R.id.tv_compare).performClick();           // no device yet: refused
        assertTrue(toasted("请先连接蓝牙"));
        connectDevice();
        spec.findViewById(R.id.tv_compare).performClick();
        // Gives the device scan time to run on the looper clock. The details screen then launches
        // the result screen and finishes itself.
        idle(12000);
        waitFor(() -> Shadows.shadowOf(spec).peekNextStartedActivity() != null);
        assertTrue(spec.isFinishing());
        CompareResultActivity result = follow(spec, CompareResultActivity.class);

        // Reads the gauge's private mValue, with a tolerance of 0.001.
        assertEquals(98.17f, (float) ReflectionHelpers.getField(result.findViewById(R.id.progress_bar), "mValue"), 0.001f);
        int top = topOfArc(result.findViewById(R.id.progress_bar));   // blue at the left end, red from the top on
        // Red must be more than four times blue, so the top of the arc has already turned red.
        assertTrue(Color.blue(top) * 4 < Color.red(top));
        float[] chart = ReflectionHelpers.getField(result.findViewById(R.id.line_chart), "values");
        // There are 22 bands. The device readings sit 10000 below the saved ones, so every plotted
        // difference is -10000.
        float[] expected = new float[22];
        java.util.Arrays.fill(expected, -10000f);
        assertArrayEquals(expected, chart, 0.001f);
        assertEquals("纯牛奶", text(result, R.id.tv_name));
        assertEquals("伊利", text(result, R.id.tv_brand));
        assertEquals("NO:LC0001", text(result, R.id.tv_no));

        result.findViewById(R.id.iv_package).performClick();
        BigImageActivity big = follow(result, BigImageActivity.class);
        ImageView img = big.findViewById(R.id.img);
        waitFor(() -> img.getDrawable() != null);
        idle(300);                                                    // the enter animation
        long t = android.os.SystemClock.uptimeMillis();
        // A plain tap: down and up at (50, 50), 50 ms apart, with no movement. It must close the
        // full-screen image.
        img.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        img.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        idle(300);                                                    // the exit animation
        assertTrue(big.isFinishing());
    }

    /** The gauge's colour at the top of its arc, in the middle of the stroke. */
    private static int topOfArc(View gauge) {
        Bitmap bitmap = Bitmap.createBitmap(gauge.getWidth(), gauge.getHeight(), Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(bitmap));
        // Takes the radius as min(width / 2, height) minus the stroke width, with width / 2 in
        // integer division. For example, with width 400, height 250, stroke 20 and padding 10: r =
        // 200 - 20 = 180, and the pixel read is x = 200, y = 250 - 10 - 180 = 60.
        float r = Math.min(gauge.getWidth() / 2, gauge.getHeight()) - (float) ReflectionHelpers.getField(gauge, "mCircleWidth");
        return bitmap.getPixel(gauge.getWidth() / 2, (int) (gauge.getHeight() - (int) ReflectionHelpers.getField(gauge, "mPadding") - r));
    }
}
