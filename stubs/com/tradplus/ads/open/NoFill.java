/*
 * Stand-in for the TradPlus ad SDK (not served by any registry here): it never has an ad. Every
 * load reports a failure through the listener, posted to the main looper, so callers go on once.
 */
package com.tradplus.ads.open;

import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;

/**
 * The one answer of the stand-in: no ad to fill the request, delivered on the main looper.
 */
public final class NoFill {
    public static final int CODE = 12;

    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    public static TPAdError error() {
        return new TPAdError(CODE, "no ad fill");
    }
}
