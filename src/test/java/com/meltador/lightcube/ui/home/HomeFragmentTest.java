/*
 * Tests HomeFragment inside MainActivity: the Bluetooth permission request and device search,
 * connecting with the serial shown, disconnecting, a late serial, reconnecting after recreation,
 * filtering of found devices, the banner and the WeChat button. The devices found are set by the
 * system properties lightcube.device.names and lightcube.device.addresses, and clearDevices
 * removes them after each test so the next one gets the default device. MyApplication.isConn is
 * read as the connection state.
 */
package com.meltador.lightcube.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.MainActivity;
import com.meltador.lightcube.MyApplication;
import com.meltador.lightcube.R;
import com.meltador.lightcube.adapter.DeviceAdapter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends AppTest {

    @After
    public void clearDevices() {
        // Cleared after every test so device lists set by one test never reach the next.
        System.clearProperty("lightcube.device.names");
        System.clearProperty("lightcube.device.addresses");
    }

    @Test
    public void connectAsksPermissionsListsConnectsShowsSerialAndDisconnects() {
        loggedIn();
        // The adapter is switched on first so the connect flow goes on to request permissions.
        BluetoothAdapter.getDefaultAdapter().enable();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tv_tooth_connect).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        Shadows.shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result is fed back by hand: a new int array is all zeros, which is
        // PERMISSION_GRANTED for every permission.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle(10000);                                                  // granting starts the search by itself
        ((RecyclerView) windowView(R.id.rcv_device)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1000);
        assertTrue(MyApplication.isConn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_connected).getVisibility());
        assertEquals("设备序列号 VSPK20220126", ((TextView) main.findViewById(R.id.tv_device_code)).getText().toString());

        // Disconnecting asks for confirmation first; after it, the disconnected layout shows and
        // the connected one is gone.
        main.findViewById(R.id.tv_disconnect).performClick();
        windowView(R.id.tv_sure).performClick();
        idle(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_disconnected).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_connected).getVisibility());
    }

    @Test
    public void aLateSerialNumberIsAskedForOnceAndShownWhenItComes() {
        // The 300 ms device delay makes the serial arrive late; the connected toast must still
        // show exactly once, found through the default toast layout's message view.
        System.setProperty("lightcube.device.delay", "300");
        loggedIn();
        MainActivity main = open(MainActivity.class);
        connectFromHome(main);
        idle(1000);
        long said = Shadows.shadowOf(main.getApplication()).getShownToasts().stream()
                .filter(t -> "蓝牙连接成功".contentEquals(((TextView) t.getView().findViewById(android.R.id.message)).getText())).count();
        assertEquals(1, said);
        assertEquals("设备序列号 VSPK20220126", text(main, R.id.tv_device_code));
    }

    @Test
    public void aRecreatedHomeConnectsAgainWithoutTheOldOne() {
        loggedIn();
        // A controller is kept so the activity can be recreated; afterwards isConn is false and
        // connecting from the new activity shows the serial again.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(200);
        connectFromHome(main.get());
        main.recreate();
        idle(500);
        assertFalse(MyApplication.isConn);
        connectFromHome(main.get());
        assertEquals("设备序列号 VSPK20220126", text(main.get(), R.id.tv_device_code));
    }

    @Test
    public void searchListsOnlyVspkAndSkinDevicesOnceEach() {
        // Names pair with addresses by position and include an empty name and "NULL"; only
        // VSPK-0001 and Skin-0002 may be listed, in that order.
        System.setProperty("lightcube.device.names", "VSPK-0001,Phone-Speaker,,NULL,Skin-0002");
        System.setProperty("lightcube.device.addresses",
                "C8:47:8C:10:00:01,5C:F3:70:20:00:02,5C:F3:70:20:00:03,5C:F3:70:20:00:04,C8:47:8C:10:00:05");
        loggedIn();
        DeviceAdapter adapter = (DeviceAdapter) searchFromHome(open(MainActivity.class)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) names.add(adapter.getItem(i).getName());
        assertEquals(Arrays.asList("VSPK-0001", "Skin-0002"), names);
    }

    @Test
    public void bannerShowsFourImagesAndMiniProgramRequestIsSent() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        BannerAdapter<?, ?> adapter = banner.getAdapter();
        // The banner's data is the four mipmaps in order, and getRealCount confirms four pages.
        assertEquals(Arrays.asList(R.mipmap.img_banner1, R.mipmap.img_banner2, R.mipmap.img_banner3, R.mipmap.img_banner4),
                Arrays.asList(adapter.getData(0), adapter.getData(1), adapter.getData(2), adapter.getData(3)));
        assertEquals(4, adapter.getRealCount());
        // The ViewPager2's first child is its inner RecyclerView; the wait is for the first page's
        // image to be set.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);

        // Clearing the log leaves only messages written by the button click.
        ShadowLog.clear();
        main.findViewById(R.id.tv_enter_wx).performClick();
        // WeChat is not installed here: the SDK refuses the request and says so in its log.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("MicroMsg.SDK") && l.msg.startsWith("sendReq")));
    }
}
