package com.zk.libthirdsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, at once or after a delay.
 */
public class ThreadPoolUtils {
    private static Handler mainHandler;

    private static Handler mainHandler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void init() {
        mainHandler();
    }

    public static void postToMain(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void postDelayed2(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }
}
