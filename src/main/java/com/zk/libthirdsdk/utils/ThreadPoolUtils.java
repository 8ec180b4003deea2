package com.zk.libthirdsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, at once or after a delay.
 */
public class ThreadPoolUtils {
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Nothing to set up: the main looper is always there.
     */
    public static void init() {
    }

    public static void postToMain(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }
}
