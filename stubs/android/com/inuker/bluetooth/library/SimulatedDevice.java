// Part of the BluetoothKit stand-in: the Bluetooth device itself, a simulated 22-LED
// spectrometer with a UART-style service (writes on RX, notifications on TX). Its settings are
// system properties, read each time it is used:
//   lightcube.device.names        devices in range, comma list (default VSPK-0001,Phone-Speaker)
//   lightcube.device.addresses    their MAC addresses, same order
//   lightcube.device.sn           serial number reported (default VSPK20220126)
//   lightcube.device.battery      battery percent (default 85)
//   lightcube.device.wavelengths  wavelength of each LED in nm, comma list
//   lightcube.device.references   reference reading of each LED, comma list
//   lightcube.device.readings     detection reading of each LED, comma list (above 16000000 = over-exposed)
//   lightcube.device.delay        ms the device takes before it answers a command (default 0)
//   lightcube.device.lost         LED positions whose detection frames are lost on the way, comma list
// Commands: 5a <cmd> <length> <payload>; ff = serial number, 01 = battery, 11 = start detection.
package com.inuker.bluetooth.library;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SimulatedDevice {

    public static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    private static final byte HEADER = 0x5a;
    private static final byte CMD_SN = (byte) 0xff;
    private static final byte CMD_BATTERY = 0x01;
    private static final byte CMD_DETECT = 0x11;

    private static String[] list(String key, String def) {
        return System.getProperty(key, def).split("\\s*,\\s*");
    }

    private static int[] numbers(String key, String def) {
        String[] parts = list(key, def);
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    public static long delay() {
        return Long.parseLong(System.getProperty("lightcube.device.delay", "0").trim());
    }

    /** The devices in range: names paired with addresses by position. */
    public static List<SearchResult> devices() {
        String[] names = list("lightcube.device.names", "VSPK-0001,Phone-Speaker");
        String[] addresses = list("lightcube.device.addresses", "C8:47:8C:10:00:01,5C:F3:70:20:00:02");
        List<SearchResult> devices = new ArrayList<>();
        for (int i = 0; i < Math.min(names.length, addresses.length); i++) {
            devices.add(new SearchResult(names[i].trim(), addresses[i].trim()));
        }
        return devices;
    }

    public static boolean isInRange(String mac) {
        for (SearchResult device : devices()) {
            if (device.getAddress().equalsIgnoreCase(mac == null ? "" : mac)) {
                return true;
            }
        }
        return false;
    }

    public static BleGattProfile profile() {
        return new BleGattProfile(Collections.singletonList(SERVICE));
    }

    /** The frames the device notifies on TX in answer to one command written to RX. */
    public static List<byte[]> answer(byte[] command) {
        List<byte[]> frames = new ArrayList<>();
        if (command == null || command.length < 3 || command[0] != HEADER) {
            return frames;
        }
        switch (command[1]) {
            case CMD_SN: {
                byte[] sn = System.getProperty("lightcube.device.sn", "VSPK20220126").getBytes(StandardCharsets.UTF_8);
                byte[] frame = new byte[4 + sn.length];
                frame[0] = HEADER;
                frame[1] = CMD_SN;
                frame[2] = 0x15;
                frame[3] = (byte) sn.length;
                System.arraycopy(sn, 0, frame, 4, sn.length);
                frames.add(frame);
                break;
            }
            case CMD_BATTERY: {
                int battery = Integer.parseInt(System.getProperty("lightcube.device.battery", "85").trim());
                frames.add(new byte[]{HEADER, CMD_BATTERY, (byte) Math.max(0, Math.min(100, battery))});
                break;
            }
            case CMD_DETECT: {
                // The device always reads all its LEDs, whatever LED count and setting the command carries.
                int[] wavelengths = numbers("lightcube.device.wavelengths",
                        "410,435,460,485,510,535,560,585,610,635,660,685,710,735,760,785,810,835,860,885,910,940");
                int[] references = numbers("lightcube.device.references",
                        "950000,963000,974700,983600,988800,989800,986300,978900,968200,955600,942300,"
                                + "929900,919700,912800,910000,911600,917400,926800,938800,952000,964900,976200");
                int[] readings = numbers("lightcube.device.readings",
                        "243500,273700,318300,379400,457500,549500,648800,745100,826300,880800,900000,"
                                + "880800,826300,745100,648800,549500,457500,379400,318300,273700,243500,224200");
                List<String> lost = java.util.Arrays.asList(list("lightcube.device.lost", ""));
                for (int i = 0; i < readings.length; i++) {
                    if (lost.contains(String.valueOf(i + 1))) {
                        continue;
                    }
                    int wavelength = i < wavelengths.length ? wavelengths[i] : 0;
                    int reference = i < references.length ? references[i] : 0;
                    frames.add(new byte[]{HEADER, CMD_DETECT, (byte) (i + 1),
                            (byte) (wavelength >> 8), (byte) wavelength,
                            (byte) (reference >> 16), (byte) (reference >> 8), (byte) reference,
                            (byte) (readings[i] >> 16), (byte) (readings[i] >> 8), (byte) readings[i]});
                }
                break;
            }
            default:
                break;
        }
        return frames;
    }
}
