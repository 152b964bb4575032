/*
 * Tests BigImageActivity, an image viewer opened with a start rectangle, an image URL and its
 * source in the intent. Dragging must move the image matrix, a two-finger pinch must scale it, a
 * recreated viewer must still take touches, and back must finish only after the exit animation.
 * touch builds MotionEvents with any number of pointers and dispatches them to the ImageView, and
 * values reads its image matrix so moves and scales can be compared before and after.
 */
package com.meltador.lightcube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class BigImageActivityTest extends AppTest {

    @Test
    public void dragMovesAndPinchZoomsWithoutClosing() {
        BigImageActivity big = openImage();
        ImageView img = big.findViewById(R.id.img);
        float[] before = values(img);
        // A drag from (100, 100) to (140, 130) must shift the translation by exactly 40 and 30.
        touch(img, MotionEvent.ACTION_DOWN, 100, 100);
        touch(img, MotionEvent.ACTION_MOVE, 140, 130);
        touch(img, MotionEvent.ACTION_UP, 140, 130);
        float[] dragged = values(img);
        assertEquals(40f, dragged[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, dragged[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.01f);

        touch(img, MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer index 1 shifted by ACTION_POINTER_INDEX_SHIFT marks the second finger in
        // POINTER_DOWN and POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(img, MotionEvent.ACTION_POINTER_DOWN | second, 100, 100, 200, 100);
        touch(img, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);      // the fingers twice as far apart
        touch(img, MotionEvent.ACTION_POINTER_UP | second, 50, 100, 250, 100);
        touch(img, MotionEvent.ACTION_UP, 50, 100);
        // The fingers go from 100 to 200 apart, so the scale must double relative to the dragged
        // state.
        assertEquals(2 * dragged[Matrix.MSCALE_X], values(img)[Matrix.MSCALE_X], 0.01f);
        idle(300);
        // After the idle, neither the drag nor the pinch has closed the viewer.
        assertFalse(big.isFinishing());
    }

    @Test
    public void aRecreatedViewerStillTakesTouches() {
        // An ActivityController is kept so recreate can be called; the recreated activity has new
        // views, so the ImageView is looked up again.
        ActivityController<BigImageActivity> viewer = Robolectric.buildActivity(BigImageActivity.class, intent()).setup();
        viewer.recreate();
        ImageView again = viewer.get().findViewById(R.id.img);
        waitFor(() -> again.getDrawable() != null);
        idle(300);
        assertNotNull(Shadows.shadowOf(again).getOnTouchListener());
    }

    @Test
    public void backClosesAfterTheExitAnimation() {
        BigImageActivity big = openImage();
        // Back starts the exit animation; the activity finishes only once 300 ms have passed.
        big.onBackPressed();
        assertFalse(big.isFinishing());
        idle(300);
        assertTrue(big.isFinishing());
    }

    /** The viewer as the compare result opens it for a photo on the stand-in. */
    private static BigImageActivity openImage() {
        BigImageActivity big = open(BigImageActivity.class, intent());
        ImageView img = big.findViewById(R.id.img);
        waitFor(() -> img.getDrawable() != null);
        idle(300);                                                    // the enter animation
        return big;
    }

    private static Intent intent() {
        // The start rectangle is 0, 0, 360 by 200, and the image is served on PORT of the local
        // server.
        return new Intent(RuntimeEnvironment.getApplication(), BigImageActivity.class)
                .putExtra("Left", 0).putExtra("Top", 0).putExtra("Width", 360).putExtra("Height", 200)
                .putExtra("Image", "http://127.0.0.1:" + PORT + "/files/type1.png").putExtra("Title", "").putExtra("URL_FROM", "net");
    }

    /** One touch event with a finger at each x, y pair given. */
    private static void touch(ImageView img, int action, float... xy) {
        // Down and event time are the same instant; pointer ids run 0 to n-1 from consecutive x, y
        // pairs, and an odd trailing value is dropped by the integer division.
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[props.length];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The trailing arguments are meta state, button state, x and y precision 1, device id,
        // edge flags, source and flags.
        img.dispatchTouchEvent(MotionEvent.obtain(t, t, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static float[] values(ImageView img) {
        float[] values = new float[9];
        // getValues fills the 3×3 matrix in row-major order, read by indexes such as
        // Matrix.MTRANS_X and Matrix.MSCALE_X.
        img.getImageMatrix().getValues(values);
        return values;
    }
}
