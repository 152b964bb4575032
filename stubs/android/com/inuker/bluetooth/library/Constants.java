// Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry serves: the codes
// the app compares against. Written from the app's calls; the device itself is SimulatedDevice.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothProfile;

public class Constants {

    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    // Sent to BleConnectStatusListener.
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    // Returned by BluetoothClient.getConnectStatus.
    public static final int STATUS_DEVICE_CONNECTED = BluetoothProfile.STATE_CONNECTED;
    public static final int STATUS_DEVICE_DISCONNECTED = BluetoothProfile.STATE_DISCONNECTED;
}
