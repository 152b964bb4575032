package com.meltador.lightcube;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltador.lightcube.util.PreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import lightcube.server.BackendServer;

/** Shared set-up of the app tests: the backend stand-in on this machine, fresh app state, helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static final String PHONE = "13800000001";
    /** The port of the stand-in, as in the app's settings (res/values/config.xml). */
    protected static final int PORT = 8086;

    @Before
    public void startBackend() {
        BackendServer.start(PORT);
        BackendServer.reset();
        PreUtils.mContext = RuntimeEnvironment.getApplication();
        MyApplication.mBlueToothAddress = null;
        MyApplication.isConn = false;
        MyApplication.deviceCode = null;
        System.clearProperty("lightcube.device.delay");
        System.clearProperty("lightcube.device.lost");
        // Robolectric keeps the main thread's animation clock (a ThreadLocal) between tests; reading
        // it here moves it back to this test's clock, else frames see the last test's end time.
        AnimationUtils.currentAnimationTimeMillis();
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /** Idles the main looper until the condition holds, letting background requests finish. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs a load-more while the backend stand-in is down, waits for the app's network error, then starts it again. */
    protected static void loadMoreWithBackendDown(Runnable loadMore) {
        BackendServer.start(PORT).stop();
        loadMore.run();
        waitFor(() -> toasted("网络异常啦~"));
        BackendServer.start(PORT);
    }

    /** Logs in on the stand-in as a user would and saves the token and phone the way LoginActivity does. */
    protected static void loggedIn() {
        String token = login(PHONE);
        PreUtils.save(Constant.TOKEN, token);
        PreUtils.save(Constant.PHONE, PHONE);
    }

    /** The two requests the login screen makes, sent straight to the stand-in; returns the token. */
    protected static String login(String phone) {
        api("customer/send?phone=" + phone, null);
        String body = "{\"code\":\"" + BackendServer.lastCode(phone) + "\",\"phone\":\"" + phone + "\"}";
        return api("customer/login", body).get("data").getAsString();
    }

    /** Calls lightCube/PATH on the stand-in with the saved token: a GET without json, else a POST of json; returns the reply. */
    protected static com.google.gson.JsonObject api(String path, String json) {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + PORT + "/lightCube/" + path)
                .header("token", PreUtils.get(Constant.TOKEN));
        if (json != null) {
            request.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return new com.google.gson.JsonParser().parse(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Stores an analysis of a scan on the stand-in as MatterAnaliseActivity's request does; returns its data. */
    protected static com.google.gson.JsonObject analyse(String applicationId, String target) {
        String body = "{\"applicationId\":\"" + applicationId + "\",\"deviceCode\":\"VSPK20220126\",\"remainingCapacity\":\"85%\","
                + "\"specData\":\"243500,273700,318300,379400,457500,549500,648800,745100,826300,880800,900000,880800,826300,"
                + "745100,648800,549500,457500,379400,318300,273700,243500,224200\",\"target\":\"" + target + "\"}";
        return api("spectralDatabase/predict", body).getAsJsonObject("data");
    }

    /** Whether the app showed this text as its (custom) toast. */
    protected static boolean toasted(String text) {
        return org.robolectric.shadows.ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static <A extends Activity> A open(Class<A> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <A extends Activity> A open(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(200);
        return activity;
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    /** The view with this id in the newest shown window (activity, dialog or popup) holding one, or null. */
    protected static View windowView(int id) {
        ShadowLooper.idleMainLooper();
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View found = views.get(i).findViewById(id);
            if (found != null && views.get(i).isAttachedToWindow()) return found;
        }
        return null;
    }

    /** Searches from Main's home page as a user does (permissions granted, Bluetooth on); returns the popup's device list. */
    protected static RecyclerView searchFromHome(MainActivity main) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        main.findViewById(R.id.tv_tooth_connect).performClick();
        idle(10000);
        return (RecyclerView) windowView(R.id.rcv_device);
    }

    /** Connects the first device the home page's search lists, as a user does. */
    protected static void connectFromHome(MainActivity main) {
        searchFromHome(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1000);
        org.junit.Assert.assertTrue("not connected", MyApplication.isConn);
    }

    /** Connects the device stand-in's default device the way HomeFragment does, and marks it connected. */
    protected static void connectDevice() {
        MyApplication.mBlueToothAddress = com.inuker.bluetooth.library.SimulatedDevice.devices().get(0).getAddress();
        int[] code = {-1};
        MyApplication.getApp().getBlueToothClient().connect(MyApplication.mBlueToothAddress,
                new com.inuker.bluetooth.library.connect.options.BleConnectOptions.Builder().build(), (c, data) -> code[0] = c);
        idle(500);
        org.junit.Assert.assertEquals(com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS, code[0]);
        MyApplication.isConn = true;
    }

    /** Puts a PNG in the Pictures folder, taps the view that opens the picker and picks that image as a user does. */
    protected static void pickPicture(Activity from, View opener) throws Exception {
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        opener.performClick();
        Intent pick = Shadows.shadowOf(from).getNextStartedActivity();
        Activity picker = open(me.nereo.multi_image_selector.MultiImageSelectorActivity.class, pick);
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.widget.ListView images = (android.widget.ListView) root.getChildAt(2);
        images.performItemClick(images.getChildAt(0), 0, 0);
        root.getChildAt(0).performClick();
        Shadows.shadowOf(from).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    /** Draws every window (activity, dialogs, popups) into one PNG under target/screens. */
    protected static File screenshot(String name) throws Exception {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        View first = views.get(0);
        int w = first.getRootView().getWidth(), h = first.getRootView().getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View v : views) {
            if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            Rect out = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, v.getWidth(), v.getHeight(),
                    new Rect(0, 0, w, h), lp.x, lp.y, out);
            if (v != first && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(out.left, out.top);
            v.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
