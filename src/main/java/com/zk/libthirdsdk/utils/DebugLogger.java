/*
 * One eagerly built instance forwards every call to android.util.Log; the File and Tag variants
 * both use the caller's tag, and logDebug alone uses the fixed ZkDebug tag.
 */
package com.zk.libthirdsdk.utils;

import android.util.Log;

/**
 * Logging of the ad library; the "File" variants log under the given tag as well.
 */
public class DebugLogger {
    private static final String TAG = "ZkDebug";
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final DebugLogger instance = new DebugLogger();

    public static DebugLogger getInstance() {
        return instance;
    }

    public void logDebugFile(String tag, String message) {
        Log.d(tag, message);
    }

    public void logErrorFile(String tag, String message) {
        Log.e(tag, message);
    }

    public void logDebugTag(String tag, String message) {
        Log.d(tag, message);
    }

    public void logInfoTag(String tag, String message) {
        Log.i(tag, message);
    }

    public void logErrorTag(String tag, String message) {
        Log.e(tag, message);
    }

    public void logDebug(String message) {
        Log.d(TAG, message);
    }
}
