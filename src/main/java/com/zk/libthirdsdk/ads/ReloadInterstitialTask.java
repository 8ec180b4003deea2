/*
 * Re-runs loadInterstitialAd for the listener's activity with show off and no AdListener, so the
 * next ad is cached silently.
 */
package com.zk.libthirdsdk.ads;

class ReloadInterstitialTask implements Runnable {
    final InterstitialListener listener;

    ReloadInterstitialTask(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adsManager.loadInterstitialAd(listener.activity, false, null);
    }
}
