/*
 * Stand-in for the TradPlus ad SDK (not served by any registry here): it never has an ad. Every
 * load reports a failure through the listener, posted to the main looper, so callers go on once.
 */
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {
    public static void initSdk(Context context, String appId) {
    }
}
