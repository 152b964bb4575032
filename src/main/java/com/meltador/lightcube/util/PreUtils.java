/*
 * Static wrappers over the app's default SharedPreferences, which look the preferences up again on
 * every call through the context held in mContext. Writes use apply(), which updates the in-memory
 * copy at once and writes to disk in the background. A get right after a save therefore already
 * sees the new value.
 */
package com.meltador.lightcube.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.meltador.lightcube.MyApplication;

public class PreUtils {

    /**
     * Assigned once, when the class is first loaded, from MyApplication.getApp(); every method
     * reads through it.
     */
    public static Context mContext = MyApplication.getApp();

    public static void save(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(key, value).apply();
    }

    public static String get(String key) {
        // A missing string key yields an empty string rather than null.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(key, "");
    }

    public static void saveInt(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(key, value).apply();
    }


    public static int getInt(String key) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(key, 0);
    }

    public static void saveLong(String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getLong(key, 0);
    }

    public static void saveBool(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(key, value).apply();
    }

    public static boolean getBool(String key) {
        // Missing booleans default to true here, unlike the zero and empty-string defaults of the
        // other getters; use the two-argument overload to pick another default.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(key, true);
    }

    public static boolean getBool(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(key, defValue);
    }


    public static void clear() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().clear().apply();
    }

    public static void remove(String key) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove(key).apply();
    }

}
