/*
 * Checks the my-device screen, reached from the mine tab. A connected device shows its name,
 * connected status and battery. No saved device shows the empty panel. A saved device name without
 * a connection shows disconnected status with the battery hidden.
 */
package com.meltador.lightcube.ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.MainActivity;
import com.meltador.lightcube.R;
import com.meltador.lightcube.util.PreUtils;

import org.junit.Test;

public class MyDeviceActivityTest extends AppTest {

    /** Mine tab, then "my device", as a user reaches it. */
    private static MyDeviceActivity openMyDevice(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        // The idles let the tab switch and then the device screen's own loading finish before the
        // tests read any view.
        idle(200);
        main.findViewById(R.id.ll_my_device).performClick();
        MyDeviceActivity device = follow(main, MyDeviceActivity.class);
        idle(1000);
        return device;
    }

    @Test
    public void connectedDeviceShowsConnectedStateAndBattery() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        connectFromHome(main);
        MyDeviceActivity device = openMyDevice(main);
        assertEquals(View.VISIBLE, device.findViewById(R.id.ll_has_device).getVisibility());
        assertEquals("VSPK-0001", text(device, R.id.tv_blue_tooth_version));
        assertEquals("已连接", text(device, R.id.tv_connect_status));
        // The battery text is read while the device is connected.
        assertEquals("85%", text(device, R.id.tv_dianliang));
    }

    @Test
    public void noSavedDeviceShowsEmptyPanel() {
        loggedIn();
        MyDeviceActivity device = openMyDevice(open(MainActivity.class));
        assertEquals(View.VISIBLE, device.findViewById(R.id.ll_no_device).getVisibility());
        assertEquals(View.GONE, device.findViewById(R.id.ll_has_device).getVisibility());
    }

    @Test
    public void savedDisconnectedDeviceShowsDisconnectedState() {
        loggedIn();
        // Stores only the name; with no connection made, the screen must take it as a known but
        // disconnected device.
        PreUtils.save(Constant.BLUE_TOOTH_NAME, "VSPK-0001");
        MyDeviceActivity device = openMyDevice(open(MainActivity.class));
        assertEquals(View.VISIBLE, device.findViewById(R.id.ll_has_device).getVisibility());
        assertEquals("已断开", text(device, R.id.tv_connect_status));
        assertEquals(View.GONE, device.findViewById(R.id.tv_dianliang).getVisibility());
    }
}
