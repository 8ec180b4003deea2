/*
 * Receives TradPlus interstitial callbacks for one loadInterstitialAd call and forwards them to
 * that caller's AdListener through AdsManager's main-thread notify methods. It also reads and
 * writes AdsManager's shared interstitial fields. On load it posts ShowInterstitialTask after 250
 * ms when showWhenLoaded is set. On impression it stamps the show time and adds to the day's show
 * count. On close it drops an instance that is not MainActivity-owned, or reloads a
 * MainActivity-owned one 2.5 s later without showing it.
 */
package com.zk.libthirdsdk.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.zk.libthirdsdk.utils.AdEvents;
import com.zk.libthirdsdk.utils.DebugLogger;
import com.zk.libthirdsdk.utils.ThreadPoolUtils;

class InterstitialListener implements InterstitialAdListener {
    final AdsManager adsManager;
    /**
     * Activity used by ShowInterstitialTask to show the ad and by ReloadInterstitialTask to reload
     * it; it may be null.
     */
    final Activity activity;
    final AdListener adListener;

    InterstitialListener(AdsManager adsManager, Activity activity, AdListener adListener) {
        this.adsManager = adsManager;
        this.activity = activity;
        this.adListener = adListener;
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo) {
        //广告加载成功
        DebugLogger.getInstance().logDebugFile(AdsManager.TAG, String.format("yyy 插屏广告加载完成 onAdLoaded, 加载时长=%s, adSourceName=%s, adUnitId=%s, show=%s", tpAdInfo.loadTime, tpAdInfo.adSourceName, tpAdInfo.adUnitId, adsManager.showWhenLoaded));
        // The show is posted 250 ms later instead of run inline. The listener is told about the
        // load whether or not a show follows.
        if (adsManager.showWhenLoaded) {
            ThreadPoolUtils.postDelayed(new ShowInterstitialTask(this), 250);
        }
        AdsManager.getInstance().notifyAdLoaded(adListener);
    }

    @Override
    public void onAdClicked(TPAdInfo tpAdInfo) {
        try {
            //插屏广告被点击
            DebugLogger.getInstance().logDebugFile(AdsManager.TAG, "yyy onAdClicked: " + tpAdInfo.adSourceName + "插屏广告被点击" + ", 展示时长: " + (System.currentTimeMillis() - adsManager.interstitialShowTime));
            AdsManager.getInstance().notifyAdClicked(adListener);
            AdEvents.reportEvent(AdEvents.interstitialAd006, "插屏广告被点击, 展示时长: " + (System.currentTimeMillis() - adsManager.interstitialShowTime));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAdImpression(TPAdInfo tpAdInfo) {
        //广告进行曝光
        try {
            adsManager.interstitialShowTime = System.currentTimeMillis();
            DebugLogger.getInstance().logDebugFile(AdsManager.TAG, "onAdImpression: 插屏广告展示成功" + tpAdInfo.adSourceName);
            AdsManager.getInstance().notifyAdShown(adListener);
            // Counted as a normal (not offline) show, stored through the application context.
            adsManager.recordShowCount(adsManager.appContext, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAdClosed(TPAdInfo tpAdInfo) {
        try {
            //广告被关闭
            DebugLogger.getInstance().logDebugFile(AdsManager.TAG, "yyy 插屏广告点击关闭 onAdClosed: " + "广告" + tpAdInfo.adSourceName + "被关闭" + ", 展示时长: " + (System.currentTimeMillis() - adsManager.interstitialShowTime));
            AdsManager.getInstance().notifyAdClosed(adListener);
            // An instance that is not MainActivity-owned is nulled, so the next loadInterstitialAd
            // builds a fresh one. A MainActivity-owned instance is kept and reloaded 2500 ms later
            // with show off and no AdListener.
            if (!adsManager.interstitialFromMainActivity) {
                adsManager.interstitialAd = null;
            }
            AdEvents.reportEvent(AdEvents.interstitialAd007, "插屏广告点击关闭, 展示时长: " + (System.currentTimeMillis() - adsManager.interstitialShowTime));
            if (adsManager.interstitialFromMainActivity) {
                ThreadPoolUtils.postDelayed(new ReloadInterstitialTask(this), 2500);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(TPAdError tpAdError) {
        try {
            //广告加载失败
            DebugLogger.getInstance().logDebugFile(AdsManager.TAG, String.format("yyy 插屏广告加载失败 onAdFailed code=%s, error=%s", tpAdError.getErrorCode(), tpAdError.getErrorMsg()));
            String errorInfo = "errorCode=" + tpAdError.getErrorCode();
            if (!TextUtils.isEmpty(tpAdError.getErrorMsg())) {
                errorInfo += ", msg=" + tpAdError.getErrorMsg();
            }
            // The listener gets the full error text. Only the event report is cut to 48 chars when
            // it exceeds 50.
            AdsManager.getInstance().notifyAdLoadFailed(adListener, errorInfo);
            if (!TextUtils.isEmpty(errorInfo) && errorInfo.length() > 50) {
                errorInfo = errorInfo.substring(0, 48);
            }
            AdEvents.reportEvent(AdEvents.interstitialAd009, "插屏广告加载失败, error=" + errorInfo);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAdVideoStart(TPAdInfo tpAdInfo) {}

    @Override
    public void onAdVideoEnd(TPAdInfo tpAdInfo) {}

    @Override
    public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
        DebugLogger.getInstance().logDebugFile(AdsManager.TAG, "onAdVideoError");
    }
}
