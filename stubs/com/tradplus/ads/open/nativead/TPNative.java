/*
 * Stand-in for the TradPlus ad SDK (not served by any registry here): it never has an ad. Every
 * load reports a failure through the listener, posted to the main looper, so callers go on once.
 */
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.NoFill;

public class TPNative {
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NativeAdListener target = listener;
        if (target != null) NoFill.post(() -> target.onAdLoadFailed(NoFill.error()));
    }

    /**
     * The loaded ad; null, as the stand-in never loads one.
     */
    public TPBaseAd getNativeAd() {
        return null;
    }

    public void onDestroy() {
        listener = null;
    }
}
