/*
 * Opens the private preferences file zk_ads_prefs on each call; prefs is package-visible, so
 * AppPrefs reads and writes the same file.
 */
package com.zk.libthirdsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad library's own preferences file.
 */
public class PrefsUtils {
    private static final String PREFS_NAME = "zk_ads_prefs";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply returns before the disk write finishes.
     */
    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * An absent key reads as 0; getString gives an empty string rather than null.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
