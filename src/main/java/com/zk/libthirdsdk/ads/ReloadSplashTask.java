/*
 * Reloads the splash with show off and no container, keeping the first caller's AdListener for the
 * load callbacks.
 */
package com.zk.libthirdsdk.ads;

class ReloadSplashTask implements Runnable {
    final SplashListener listener;

    ReloadSplashTask(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adsManager.loadSplashInternal(listener.activity, null, false, listener.adListener);
    }
}
