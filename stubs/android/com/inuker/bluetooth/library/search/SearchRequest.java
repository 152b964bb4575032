// Stand-in for BluetoothKit's SearchRequest: the passes of a search (BLE or classic), run in
// order, each for its duration in ms.
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest {

    private final List<Integer> durations;

    private SearchRequest(List<Integer> durations) {
        this.durations = durations;
    }

    public List<Integer> getDurations() {
        return durations;
    }

    public static class Builder {

        private final List<Integer> durations = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration) {
            durations.add(duration);
            return this;
        }

        // The simulated devices answer classic inquiries as well, so a classic pass is timed the same.
        public Builder searchBluetoothClassicDevice(int duration) {
            durations.add(duration);
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(durations);
        }
    }
}
