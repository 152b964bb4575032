package com.meltador.lightcube.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device's UART service and the commands written to it. A command is 5a, the command byte,
 * the payload length, then the payload; the device answers on the TX characteristic with frames
 * that start with 5a and the same command byte.
 */
public class BluetoothUtils {

    public static final UUID UART_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    // 写入
    public static final UUID UART_RX_CHARACTERISTIC_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    // 通知
    public static final UUID UART_TX_CHARACTERISTIC_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    //获取设备序列号，回复 5aff15
    public static byte[] getDeviceSNByte() {
        return new byte[]{0x5a, (byte) 0xff, 0x00};
    }

    //获取电量，回复 5a01
    public static byte[] getElectricity() {
        return new byte[]{0x5a, 0x01, 0x00};
    }

    //开始检测，回复每个LED一帧 5a11
    public static byte[] getStartDetectionByteSave(int ledCount, int x) {
        return new byte[]{0x5a, 0x11, 0x02, (byte) ledCount, (byte) x};
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String hexStringToString(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
