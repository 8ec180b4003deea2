/*
 * Typed reads and writes over PrefsUtils' preferences file, so every key here shares one store
 * with PrefsUtils' own methods; absent keys give the caller's default, 0 or false.
 */
package com.zk.libthirdsdk.utils;

import android.content.Context;

/**
 * Ad switches, install time and consent flags, kept in the ad library's preferences file.
 */
public class AppPrefs {
    private static final String KEY_INSTALL_TIME = "key_install_time";

    /**
     * Unlike PrefsUtils.getInt, the caller picks what an absent key yields.
     */
    public static int getInt3(Context context, String key, int defaultValue) {
        return PrefsUtils.prefs(context).getInt(key, defaultValue);
    }

    /**
     * 0 until putInstallTime has run.
     */
    public static long getInstallTime(Context context) {
        return PrefsUtils.prefs(context).getLong(KEY_INSTALL_TIME, 0L);
    }

    public static void putInstallTime(Context context, long time) {
        PrefsUtils.putLong(context, KEY_INSTALL_TIME, time);
    }

    public static boolean getBoolean(Context context, String key) {
        return PrefsUtils.prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        PrefsUtils.prefs(context).edit().putBoolean(key, value).apply();
    }
}
