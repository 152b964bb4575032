package com.meltador.lightcube.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

public class BluetoothUtil {

    public static final int REQUEST_ENABLE_BT = 1;

    /**
     * Asks the user to switch Bluetooth on when the phone has it and it is off.
     *
     * @return whether Bluetooth is on now
     */
    public static boolean checkBluetoothOpen(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        if (!adapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return false;
        }
        return true;
    }
}
