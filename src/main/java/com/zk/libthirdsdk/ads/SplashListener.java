/*
 * Handles TradPlus splash callbacks for one loadSplashInternal call and forwards them to its
 * AdListener through AdsManager's notify methods. Load success and load failure each cancel
 * AdsManager's pending timeout, so the caller never gets both a result and a timeout failure. On
 * load it shows the ad into the stored container only when showSplashOnLoad is set and the
 * activity is alive. After close it posts ReloadSplashTask after 3.5 s, which loads the next
 * splash without showing it.
 */
package com.zk.libthirdsdk.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.zk.libthirdsdk.utils.AdEvents;
import com.zk.libthirdsdk.utils.DebugLogger;
import com.zk.libthirdsdk.utils.ThreadPoolUtils;

class SplashListener extends SplashAdListener {
    final AdsManager adsManager;
    final AdListener adListener;
    final Activity activity;
    /**
     * Container given to the request; it is null when the request came from ReloadSplashTask.
     */
    final ViewGroup container;

    SplashListener(AdsManager adsManager, AdListener adListener, Activity activity, ViewGroup container) {
        this.adsManager = adsManager;
        this.adListener = adListener;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdLoadFailed(TPAdError tpAdError) {
        try {
            super.onAdLoadFailed(tpAdError);
            DebugLogger.getInstance().logInfoTag(AdsManager.TAG, "loadSplash 开屏广告加载失败 errorcode=" + tpAdError.getErrorCode() + ", msg=" + tpAdError.getErrorMsg());
            // The timeout is cancelled before reporting, so the caller does not also get the later
            // timeout failure.
            adsManager.timeoutHandler.removeCallbacksAndMessages(null);
            adsManager.notifyAdLoadFailed(adListener, "errorcode=" + tpAdError.getErrorCode() + ", msg=" + tpAdError.getErrorMsg());
            String msg = "开屏加载失败, code=" + tpAdError.getErrorCode() + ", msg=" + tpAdError.getErrorMsg();
            // Event text over 50 chars is cut to its first 48; the listener above gets the full
            // code and message.
            if (msg.length() > 50) {
                msg = msg.substring(0, 48);
            }
            AdEvents.reportEvent(AdEvents.splashAd008, msg);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAdImpression(TPAdInfo tpAdInfo) {
        //开屏广告实际展示成功
        DebugLogger.getInstance().logDebugTag(AdsManager.TAG, "loadSplash 开屏广告展示成功 onAdImpression: ");
        adsManager.notifyAdShown(adListener);
        AdEvents.reportEvent(AdEvents.splashAd004, "开屏广告展示成功");
    }

    @Override
    public void onAdShowFailed(TPAdInfo tpAdInfo, TPAdError tpAdError) {
        try {
            super.onAdShowFailed(tpAdInfo, tpAdError);
            DebugLogger.getInstance().logInfoTag(AdsManager.TAG, "loadSplash 开屏广告展示失败 ");
            // A show failure reaches the caller as onAdFailed, just like a load failure.
            adsManager.notifyAdLoadFailed(adListener, "loadSplash error");
            AdEvents.reportEvent(AdEvents.splashAd005, "开屏展示出错");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd baseAd) {
        try {
            //广告加载成功，这时可以展示广告
            DebugLogger.getInstance().logInfoTag(AdsManager.TAG, "loadSplash 开屏广告加载成功 onAdLoaded, adSourceName: " + tpAdInfo.adSourceName + ", 加载时长: " + tpAdInfo.loadTime + ", isShowSplash: " + adsManager.showSplashOnLoad);
            // Cancelling before notifyAdLoaded stops a load that finishes near the deadline from
            // being reported as both loaded and failed.
            adsManager.timeoutHandler.removeCallbacksAndMessages(null);
            adsManager.notifyAdLoaded(adListener);
            // The flag is cleared even when the activity is finishing and no show happens, so only
            // one show is attempted per load.
            if (adsManager.showSplashOnLoad) {
                adsManager.showSplashOnLoad = false;
                if (activity != null && !activity.isFinishing()) {
                    DebugLogger.getInstance().logInfoTag(AdsManager.TAG, "loadSplash 开屏广告加载成功 onAdLoaded, to showAd");
                    adsManager.splashAd.showAd(container);
                }
                // This event is sent only for loads that asked to show, whether or not the
                // activity allowed the show.
                AdEvents.reportEvent(AdEvents.splashAd007, "开屏加载成功, 加载时长=" + tpAdInfo.loadTime);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAdClosed(TPAdInfo tpAdInfo) {
        //广告被关闭
        DebugLogger.getInstance().logInfoTag(AdsManager.TAG, "loadSplash 开屏广告点击关闭 onAdClosed: ");
        AdsManager.getInstance().notifyAdClosed(adListener);
        AdEvents.reportEvent(AdEvents.splashAd006, "开屏广告点击关闭");
        // A fresh splash is loaded 3500 ms after close, without showing, and stays cached for the
        // next loadSplash call.
        ThreadPoolUtils.postDelayed(new ReloadSplashTask(this), 3500);
    }

    @Override
    public void onAdClicked(TPAdInfo tpAdInfo) {
        //广告被点击
        DebugLogger.getInstance().logDebugTag(AdsManager.TAG, "loadSplash 开屏广告点击 onAdClicked: ");
        AdsManager.getInstance().notifyAdClicked(adListener);
    }
}
