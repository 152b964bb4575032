package com.meltador.lightcube;

import android.app.Application;

import com.inuker.bluetooth.library.BluetoothClient;

/**
 * The app object: the app-wide Bluetooth client and the state of the connected device.
 */
public class MyApplication extends Application {

    private static MyApplication app;

    // Address of the chosen device; "" once disconnected.
    public static String mBlueToothAddress;
    // True once the connected device accepted the serial-number request.
    public static boolean isConn;
    // Serial number reported by the device (5aff15 frame); "" once disconnected.
    public static String deviceCode;

    private BluetoothClient mClient;

    /**
     * The instance is set at construction, before onCreate, because PreUtils reads it in a static
     * field when it loads.
     */
    public MyApplication() {
        app = this;
    }

    public static MyApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.blankj.utilcode.util.Utils.init(this);
    }

    public BluetoothClient getBlueToothClient() {
        if (mClient == null) {
            mClient = new BluetoothClient(getApplicationContext());
        }
        return mClient;
    }
}
