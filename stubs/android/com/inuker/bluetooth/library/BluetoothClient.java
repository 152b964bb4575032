// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library), which no registry
// serves and which needs a Bluetooth radio. It searches, connects to and talks with the devices
// of SimulatedDevice. Written from the app's calls; every callback runs on the main thread.
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps all state in memory, runs every callback through one main-thread Handler and never touches
 * a radio; the Context is ignored, unlike the library, which binds its Bluetooth service from it.
 */
public class BluetoothClient {

    // ms into each search pass at which the devices in range answer.
    private static final int FOUND_DELAY = 300;
    // ms a connect to a device in range takes.
    private static final int CONNECT_DELAY = 300;
    // ms between the frames the device notifies.
    private static final int FRAME_DELAY = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object searchToken = new Object();
    private SearchResponse searching;
    private final Set<String> connected = new HashSet<>();
    private final Map<String, List<BleConnectStatusListener>> listeners = new HashMap<>();
    // Notification subscriptions, keyed by mac + characteristic.
    private final Map<String, BleNotifyResponse> notifies = new HashMap<>();

    public BluetoothClient(Context context) {
    }

    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        searching = response;
        long start = SystemClock.uptimeMillis();
        handler.postAtTime(response::onSearchStarted, searchToken, start);
        long at = start;
        // Every pass reports the same configured devices once, at 300 ms or at the pass's end if
        // that comes sooner, whereas a real scan reports whatever answers, as often as it
        // advertises.
        for (int duration : request.getDurations()) {
            handler.postAtTime(() -> {
                for (SearchResult device : SimulatedDevice.devices()) {
                    response.onDeviceFounded(device);
                }
            }, searchToken, at + Math.min(FOUND_DELAY, duration));
            at += duration;
        }
        handler.postAtTime(() -> {
            searching = null;
            response.onSearchStopped();
        }, searchToken, at);
    }

    public void stopSearch() {
        if (searching != null) {
            handler.removeCallbacksAndMessages(searchToken);
            handler.post(searching::onSearchCanceled);
            searching = null;
        }
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        if (connected.contains(mac)) {
            handler.post(() -> response.onResponse(Constants.REQUEST_SUCCESS, SimulatedDevice.profile()));
        } else if (SimulatedDevice.isInRange(mac)) {
            handler.postDelayed(() -> {
                connected.add(mac);
                response.onResponse(Constants.REQUEST_SUCCESS, SimulatedDevice.profile());
                statusChanged(mac, Constants.STATUS_CONNECTED);
            }, CONNECT_DELAY);
        } else {
            // Nothing answers: every try runs into its timeout.
            long wait = (long) options.getConnectTimeout() * (options.getConnectRetry() + 1);
            handler.postDelayed(() -> response.onResponse(Constants.REQUEST_FAILED, null), wait);
        }
    }

    public void disconnect(String mac) {
        if (connected.remove(mac)) {
            refreshCache(mac);
            handler.post(() -> statusChanged(mac, Constants.STATUS_DISCONNECTED));
        }
    }

    public int getConnectStatus(String mac) {
        return connected.contains(mac) ? Constants.STATUS_DEVICE_CONNECTED : Constants.STATUS_DEVICE_DISCONNECTED;
    }

    /** Forgets the device's discovered services, and with them its notification subscriptions. */
    public void refreshCache(String mac) {
        notifies.keySet().removeIf(key -> key.startsWith(mac + "/"));
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = listeners.computeIfAbsent(mac, k -> new ArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = listeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void statusChanged(String mac, int status) {
        List<BleConnectStatusListener> list = listeners.get(mac);
        if (list != null) {
            for (BleConnectStatusListener listener : new ArrayList<>(list)) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        // Only a write to RX of the simulated service on a connected address succeeds; any other
        // service or characteristic fails here, where the library would pass the write to whatever
        // the device offers.
        if (!connected.contains(mac) || !SimulatedDevice.SERVICE.equals(service) || !SimulatedDevice.RX.equals(character)) {
            handler.post(() -> response.onResponse(Constants.REQUEST_FAILED));
            return;
        }
        handler.post(() -> response.onResponse(Constants.REQUEST_SUCCESS));
        List<byte[]> frames = SimulatedDevice.answer(value);
        long delay = SimulatedDevice.delay();
        for (int i = 0; i < frames.size(); i++) {
            byte[] frame = frames.get(i);
            handler.postDelayed(() -> {
                BleNotifyResponse subscriber = notifies.get(mac + "/" + SimulatedDevice.TX);
                if (subscriber != null && connected.contains(mac)) {
                    subscriber.onNotify(SimulatedDevice.SERVICE, SimulatedDevice.TX, frame);
                }
            }, delay + (long) FRAME_DELAY * (i + 1));
        }
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        if (!connected.contains(mac) || !SimulatedDevice.SERVICE.equals(service) || !SimulatedDevice.TX.equals(character)) {
            handler.post(() -> response.onResponse(Constants.REQUEST_FAILED));
            return;
        }
        notifies.put(mac + "/" + character, response);
        handler.post(() -> response.onResponse(Constants.REQUEST_SUCCESS));
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        notifies.remove(mac + "/" + character);
        handler.post(() -> response.onResponse(Constants.REQUEST_SUCCESS));
    }
}
