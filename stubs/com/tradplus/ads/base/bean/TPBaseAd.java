/*
 * Stand-in for the TradPlus ad SDK (not served by any registry here): it never has an ad. Every
 * load reports a failure through the listener, posted to the main looper, so callers go on once.
 */
package com.tradplus.ads.base.bean;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A loaded ad. The stand-in loads none, so no instance is ever handed to the app.
 */
public class TPBaseAd {
    public void showAd(ViewGroup container, int layoutId, String sceneId) {
        LayoutInflater.from(container.getContext()).inflate(layoutId, container, true);
    }
}
