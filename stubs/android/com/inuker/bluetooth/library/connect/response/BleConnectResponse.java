// Stand-in for BluetoothKit's BleConnectResponse: result of a connect (Constants.REQUEST_*).
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile data);
}
