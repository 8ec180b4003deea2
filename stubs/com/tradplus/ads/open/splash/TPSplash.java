/*
 * Stand-in for the TradPlus ad SDK (not served by any registry here): it never has an ad. Every
 * load reports a failure through the listener, posted to the main looper, so callers go on once.
 */
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.open.NoFill;

public class TPSplash {
    private SplashAdListener listener;

    public TPSplash(Context context, String adUnitId) {
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void loadAd(ViewGroup adContainer) {
        SplashAdListener target = listener;
        if (target != null) NoFill.post(() -> target.onAdLoadFailed(NoFill.error()));
    }

    public void showAd(ViewGroup adContainer) {
    }
}
