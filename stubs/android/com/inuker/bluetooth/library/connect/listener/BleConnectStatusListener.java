// Stand-in for BluetoothKit's BleConnectStatusListener: connection changes of one device
// (Constants.STATUS_CONNECTED / STATUS_DISCONNECTED), on the main thread.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {

    public abstract void onConnectStatusChanged(String mac, int status);
}
