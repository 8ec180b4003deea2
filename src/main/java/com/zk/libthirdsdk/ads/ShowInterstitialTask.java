/*
 * Shows the shared interstitial after an asynchronous load, clearing showWhenLoaded first so a
 * later load callback won't show it again. It shows only when the listener's activity exists and
 * isn't finishing; otherwise it reports which of the two applied as an event. If showing throws,
 * the error is logged and an instance that is not MainActivity-owned is dropped, so the next
 * request builds a new one.
 */
package com.zk.libthirdsdk.ads;

import com.zk.libthirdsdk.utils.AdEvents;
import com.zk.libthirdsdk.utils.DebugLogger;

class ShowInterstitialTask implements Runnable {
    final InterstitialListener listener;

    ShowInterstitialTask(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adsManager.showWhenLoaded = false;
        try {
            if (listener.activity != null && !listener.activity.isFinishing()) {
                listener.adsManager.interstitialAd.showAd(listener.activity, null);
            } else {
                String errorInfo = (listener.activity == null) ? "activity is null" : "activity isFinishing";
                AdEvents.reportEvent(AdEvents.interstitialAd005, "插屏广告展示出错, error=" + errorInfo);
            }
        } catch (Throwable t) {
            DebugLogger.getInstance().logErrorFile(AdsManager.TAG, "yyy 插屏广告展示失败 error:" + t);
            t.printStackTrace();
            if (!listener.adsManager.interstitialFromMainActivity) {
                // 非MainActivity创建的实例才释放
                listener.adsManager.interstitialAd = null;
            }
        }
    }
}
