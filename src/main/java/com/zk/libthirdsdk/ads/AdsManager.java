/*
 * Singleton that gates, creates, loads and shows three kinds of TradPlus ads (interstitial, native
 * and splash) and relays their events to a caller's AdListener on the main thread. Each load
 * method reads the on/off switches through loadAdConfig. It then runs initSdk, which stores the
 * application context, and initTradPlus, both only until they have succeeded once. After that it
 * builds or reuses the ad object and attaches a listener. The interstitial and splash objects and
 * their show-on-load flags live in package fields that InterstitialListener, SplashListener and
 * the task classes read and reset. A main-looper handler reports a splash timeout unless a splash
 * load callback cancels it first. The class also builds a "more apps" list from saved JSON or a
 * bundled asset.
 */
package com.zk.libthirdsdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.splash.TPSplash;
import com.zk.libthirdsdk.R;
import com.zk.libthirdsdk.bean.AppItem;
import com.zk.libthirdsdk.utils.AdEvents;
import com.zk.libthirdsdk.utils.AppPrefs;
import com.zk.libthirdsdk.utils.DebugLogger;
import com.zk.libthirdsdk.utils.DeviceAdsUtils;
import com.zk.libthirdsdk.utils.PrefsUtils;
import com.zk.libthirdsdk.utils.SdkHelper;
import com.zk.libthirdsdk.utils.SysUtils;
import com.zk.libthirdsdk.utils.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {

    /**
     * Log tag, also used by the listener and task classes in this package.
     */
    static String TAG = "ZkAdsManager";
    /**
     * Application context, set once by initSdk. loadAdConfig reads prefs through it, the loaders
     * fall back to it when no activity is given, and InterstitialListener passes it to
     * recordShowCount.
     */
    Context appContext;
    private static AdsManager instance;
    // 当前是否已经初始化
    private boolean sdkInited = false;
    /**
     * Set only after TradPlusSdk.initSdk returns without throwing, so a failed start is tried
     * again by the next load call.
     */
    private boolean sdkStarted = false;
    /**
     * Mirrors adSwitch > 0 after each loadAdConfig. loadSplashInternal trusts a cached true and
     * rereads the config only when this is false.
     */
    private boolean canLoadAds = true;
    /**
     * This switch and the ones below are overwritten by loadAdConfig from AppPrefs. A value <= 0
     * turns off the matching ad type, and adSwitch <= 0 turns off every load that checks
     * canLoadAds.
     */
    public int adSwitch = 1;
    public int protectDate = 0;
    /**
     * Splash timeout in seconds. loadAdConfig clamps it to 2..15, and its prefs default of 5
     * replaces this initial 8 on the first read.
     */
    public int splashTimeoutSec = 8;
    public int brSwitch = 0;
    /**
     * Whole days since install, computed by loadAdConfig and only written to the log.
     */
    private int installDays;
    public int splashSwitch = 1;
    public int interstitialSwitch = 1;
    public int nativeHomeSwitch = 1;
    /**
     * AdListener of the latest splash request. The timeout handler reports failure to it, so a
     * newer loadSplashInternal call retargets any pending timeout.
     */
    private AdListener adCallback;

    /**
     * Stamped on each interstitial impression. The click and close handlers subtract it from the
     * current time to report display time in ms.
     */
    long interstitialShowTime;


    /**
     * Shared interstitial instance. InterstitialListener and ShowInterstitialTask show it, and
     * null it after close or a show error unless it is MainActivity-owned.
     */
    TPInterstitial interstitialAd;
    /**
     * When true, InterstitialListener.onAdLoaded posts ShowInterstitialTask, which clears the flag
     * before showing.
     */
    boolean showWhenLoaded;
    /**
     * True for an instance built from MainActivity or by preloadInterstitial. Such an instance is
     * kept after close and reloaded 2.5 s later instead of being dropped.
     */
    boolean interstitialFromMainActivity;
    /**
     * Reused across splash requests. Only the AdListener wrapper attached to it is replaced on
     * each load.
     */
    TPSplash splashAd;
    /**
     * Read by SplashListener.onAdLoaded and cleared before showing, so one load leads to at most
     * one show.
     */
    boolean showSplashOnLoad;
    /**
     * Destroyed and replaced on every loadNativeAdInternal call, so only the latest native request
     * owns an instance.
     */
    private TPNative nativeAd;


    /**
     * Starts the TradPlus SDK with the stored application context. Any Throwable is logged and
     * swallowed, which leaves sdkStarted false.
     */
    private void initTradPlus() {
        try {
            // Start time, used only to log how many ms initialization took.
            long s = System.currentTimeMillis();
            //初始化 TradPlus SDK
            TradPlusSdk.initSdk(appContext, "YOUR_TRADPLUS_APP_ID");
            sdkStarted = true;
            DebugLogger.getInstance().logDebugFile(TAG, "yyy initAdsSdk zk广告sdk初始化成功=== facebook_version:6.11.0,tradplus_version:8.2.0.1, time:" + (System.currentTimeMillis() - s));
        } catch (Throwable e) {
            DebugLogger.getInstance().logErrorFile(TAG, "yyy initAdsSdk zk广告sdk初始化失败 error:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Creates the interstitial only when none exists yet and marks it MainActivity-owned. It
     * requests no ad, so loadInterstitialAd is still needed to fetch one.
     */
    public void preloadInterstitial(Activity initInterstitialAct) {
        if (initInterstitialAct == null) {
            return;
        }
        if (interstitialAd == null) {
            interstitialAd = new TPInterstitial(initInterstitialAct, "YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialFromMainActivity = true;
        }
    }

    /**
     * Increments a per-day show counter in prefs and stamps the last-use time. isSmallAd picks the
     * "offline" key, timestamp and event instead of the normal ones. Example: two impressions on
     * one day leave that day's key 2 higher; the next date builds a new key, so counting restarts
     * from what getInt returns for it.
     */
    final void recordShowCount(Context context, boolean isSmallAd) {
        try {
            String key;
            if (isSmallAd) {
                key = "key_show_count_used_offline_" + SysUtils.getCurrentDate();
                PrefsUtils.putLong(context, "key_used_last_time_offline", System.currentTimeMillis());
                AdEvents.reportEvent(AdEvents.interstitialAdOffline004, "插屏广告展示成功");
            } else {
                key = "key_show_count_used_" + SysUtils.getCurrentDate();
                PrefsUtils.putLong(context, "key_used_last_time", System.currentTimeMillis());
                AdEvents.reportEvent(AdEvents.interstitialAd004, "插屏广告展示成功");
            }
            // Read, add one, write back. Any error in this path is printed and the show is simply
            // not counted.
            int count = PrefsUtils.getInt(context, key);
            count++;
            PrefsUtils.putInt(context, key, count);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs the callback at once on the main thread, otherwise posts it there through
     * ThreadPoolUtils. A null listener is ignored, and a Throwable from the listener is caught so
     * it never reaches the SDK callback that triggered it.
     */
    final void notifyAdClicked(AdListener listener) {
        if (listener == null) {
            return;
        }
        try {
            if (SysUtils.isMainThread()) {
                listener.onAdClicked();
            } else {
                ThreadPoolUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listener.onAdClicked();
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same main-thread dispatch and error handling as notifyAdClicked, for onAdClosed.
     */
    final void notifyAdClosed(AdListener listener) {
        if (listener == null) {
            return;
        }
        try {
            if (SysUtils.isMainThread()) {
                listener.onAdClosed();
            } else {
                ThreadPoolUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listener.onAdClosed();
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dispatch as notifyAdClicked; errorInfo is passed through untruncated.
     */
    final void notifyAdLoadFailed(AdListener listener, String errorInfo) {
        if (listener == null) {
            return;
        }
        try {
            if (SysUtils.isMainThread()) {
                listener.onAdFailed(errorInfo);
            } else {
                ThreadPoolUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listener.onAdFailed(errorInfo);
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dispatch as notifyAdClicked, for onAdLoaded.
     */
    final void notifyAdLoaded(AdListener listener) {
        if (listener == null) {
            return;
        }
        try {
            if (SysUtils.isMainThread()) {
                listener.onAdLoaded();
            } else {
                ThreadPoolUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listener.onAdLoaded();
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dispatch as notifyAdClicked, for onAdShow.
     */
    final void notifyAdShown(AdListener listener) {
        if (listener == null) {
            return;
        }
        try {
            if (SysUtils.isMainThread()) {
                listener.onAdShow();
            } else {
                ThreadPoolUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listener.onAdShow();
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the instance on first call. The second null check inside the class lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    //加载插屏广告
    public void loadInterstitialAd(final Activity activity, boolean show, final AdListener listener) {
        // Steps run in order: config gate, interstitial switch, lazy init, instance choice, then
        // show or load. Both gates return without calling the listener, unlike the splash loader.
        // Every Throwable is printed and swallowed.
        try {
            if (!loadAdConfig()) {
                DebugLogger.getInstance().logDebugFile(TAG, "loadInterstitialAd canLoadAds == false, so return");
                return;
            }
            //开关未开启，则不展示
            if (interstitialSwitch <= 0) {
                DebugLogger.getInstance().logDebugFile(TAG, "loadInterstitialAd chaping_switch == 0 插屏开关未打开, so return");
                return;
            }
            // initSdk runs first because initTradPlus starts the SDK with the appContext that
            // initSdk stores.
            if (!sdkInited) {
                initSdk(activity);
            }
            if (!sdkStarted) {
                initTradPlus();
            }
            AdEvents.reportEvent(AdEvents.interstitialAd001, "插屏广告请求展示");
            DebugLogger.getInstance().logDebugFile(TAG, "插屏广告加载 loadInterstitialAd show:" + show + ", activity:" + activity);
            final Activity finalActivity = activity;
            // Kept in a shared field because the load finishes asynchronously;
            // InterstitialListener.onAdLoaded reads it to decide whether to show.
            showWhenLoaded = show;
            // The first call builds an instance from the activity, or from appContext when the
            // activity is null. A later call from MainActivity replaces an instance that is not
            // MainActivity-owned. Example: a first call from SettingsActivity builds an unflagged
            // instance, and the next call from MainActivity rebuilds it and sets the flag.
            if (interstitialAd == null) {
                if (activity != null) {
                    interstitialAd = new TPInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", false);
                    if (!TextUtils.isEmpty(activity.getLocalClassName()) && activity.getLocalClassName().contains("MainActivity")) {
                        interstitialFromMainActivity = true;
                        DebugLogger.getInstance().logDebugFile(TAG, "yyy 插屏广告0 initInterstitialIsMainAct:" + interstitialFromMainActivity);
                    }
                } else {
                    interstitialAd = new TPInterstitial(appContext, "YOUR_INTERSTITIAL_AD_UNIT_ID", false);
                }
            } else {
                if (!interstitialFromMainActivity && activity != null && activity.getLocalClassName().contains("MainActivity")) {
                    interstitialAd = new TPInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", false);
                    interstitialFromMainActivity = true;
                    DebugLogger.getInstance().logDebugFile(TAG, "yyy 插屏广告1 initInterstitialIsMainAct:" + interstitialFromMainActivity);
                }
            }
            // Replaced on every call, so callbacks go to the latest caller's activity and
            // AdListener.
            interstitialAd.setAdListener(new InterstitialListener(this, activity, listener));
            // A ready ad with show true reports loaded at once and clears showWhenLoaded so a
            // later onAdLoaded won't show it twice. It then shows after 500 ms if the activity is
            // still alive. A ready ad with show false is left as is. A non-ready ad starts loadAd,
            // and the listener shows it later if requested.
            if (interstitialAd != null && interstitialAd.isReady()) {
                DebugLogger.getInstance().logDebugFile(TAG, "yyy preLoadInterstitial 插屏广告已完成预加载, 是否展示show:" + show);
                if (show) {
                    getInstance().notifyAdLoaded(listener);
                    showWhenLoaded = false;
                    ThreadPoolUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (finalActivity != null && !finalActivity.isFinishing()) {
                                    interstitialAd.showAd(finalActivity, null);
                                }
                            } catch (Throwable throwable) {
                                DebugLogger.getInstance().logErrorFile(TAG, "yyy preLoadInterstitial 插屏广告展示失败 error:" + throwable);
                                throwable.printStackTrace();
                            }
                        }
                    }, 500);
                }
            } else {
                DebugLogger.getInstance().logDebugFile(TAG, "yyy preLoadInterstitial 请求插屏广告loadAd start");
                interstitialAd.loadAd();
                AdEvents.reportEvent(AdEvents.interstitialAd008, "插屏广告请求加载");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Uses the large layout; loadNativeAdInternal with useSmallStyle true picks the compact one.
     */
    public void loadNativeAd(final Activity activity, final ViewGroup adContainer, AdListener listener) {
        loadNativeAdInternal(activity, adContainer, false, listener);
    }

    /**
     * The first try applies the gates and destroys the previous native ad. A return inside it ends
     * the method. A Throwable thrown there after the gates is swallowed, and creation in the
     * second try still runs.
     */
    public void loadNativeAdInternal(final Activity activity, final ViewGroup adContainer, final boolean useSmallStyle, final AdListener listener) {
        try {
            if (!loadAdConfig()) {
                DebugLogger.getInstance().logDebugFile(TAG, "loadNative canLoadAds == false, so return");
                return;
            }
            //开关未开启，则不展示
            if (nativeHomeSwitch <= 0) {
                DebugLogger.getInstance().logDebugFile(TAG, "loadNative native_home == 0 首页原生开关未打开, so return");
                return;
            }
            if (!sdkInited) {
                initSdk(activity);
            }
            if (!sdkStarted) {
                initTradPlus();
            }
            // Releases the earlier native ad before a new one replaces it in the field. Views it
            // put in a container stay until removeAllViews runs for the next loaded ad.
            if (nativeAd != null) {
                nativeAd.onDestroy();
                nativeAd = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            //创建广告实例对象，参数分别为Context、广告位ID
            if (activity != null) {
                nativeAd = new TPNative(activity, "YOUR_NATIVE_AD_UNIT_ID");
            } else {
                nativeAd = new TPNative(appContext, "YOUR_NATIVE_AD_UNIT_ID");
            }
            //设置原生广告监听
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd baseAd) {
                    //广告加载成功，这时可以展示广告
                    DebugLogger.getInstance().logDebugFile(TAG, "loadNative 原生广告加载完成 onAdLoaded: " + tpAdInfo.adSourceName + "加载成功, 加载时长：" + tpAdInfo.loadTime + ",adContainer:" + adContainer + ", activity:" + activity);
                    // The ad is shown only when a container was given and the activity is alive.
                    // The container is cleared first so ads don't stack. With no container, a load
                    // is only reported as an event.
                    if (adContainer != null) {
                        try {
                            if (activity != null && !activity.isFinishing()) {
                                int layoutId = R.layout.tp_native_ad_list_item;
                                if (useSmallStyle) {
                                    layoutId = R.layout.tp_native_ad_list_item_small;
                                }
                                adContainer.removeAllViews();
                                adContainer.setVisibility(View.VISIBLE);
                                //调用广告展示，传入广告容器、NativeView、默认广告名(可不传)
                                nativeAd.getNativeAd().showAd(adContainer, layoutId, "");
                            }
                        } catch (Throwable throwable) {
                            DebugLogger.getInstance().logDebugFile(TAG, "loadNative 调用原生广告展示失败，error:" + throwable.getMessage());
                            throwable.printStackTrace();
                        }
                        // Inside the container branch, so the listener gets onAdLoaded only when a
                        // container was passed, even if showAd threw.
                        getInstance().notifyAdLoaded(listener);
                    }
                    AdEvents.reportEvent(AdEvents.nativeAd005, "原生加载成功, 加载时长：" + tpAdInfo.loadTime);
                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    try {
                        //该广告进行曝光时调用
                        DebugLogger.getInstance().logDebugFile(TAG, "loadNative onAdImpression: " + tpAdInfo.adSourceName + "原生广告展示成功");
                        getInstance().notifyAdShown(listener);
                        AdEvents.reportEvent(AdEvents.nativeAd002, "原生广告展示成功");
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                @Override
                public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                    try {
                        //该广告展示失败时调用
                        String errorInfo = "errorCode=" + tpAdError.getErrorCode();
                        if (!TextUtils.isEmpty(tpAdError.getErrorMsg())) {
                            errorInfo += ", msg=" + tpAdError.getErrorMsg();
                        }
                        DebugLogger.getInstance().logDebugFile(TAG, "loadNative onAdShowFailed: " + tpAdInfo.adSourceName + "原生广告展示失败, " + errorInfo);
                        // Report text over 50 chars is cut to its first 48, e.g. a 60-char message
                        // keeps 48. The debug log above keeps the full text.
                        if (!TextUtils.isEmpty(errorInfo) && errorInfo.length() > 50) {
                            errorInfo = errorInfo.substring(0, 48);
                        }
                        AdEvents.reportEvent(AdEvents.nativeAd003, "原生广告展示失败，error:" + errorInfo);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                @Override
                public void onAdLoadFailed(TPAdError tpAdError) {
                    try {
                        //广告加载失败
                        DebugLogger.getInstance().logDebugFile(TAG, "loadNative onAdLoadFailed: " + "原生广告加载失败 , code : " + tpAdError.getErrorCode() + ", msg :" + tpAdError.getErrorMsg());
                        String errorInfo = "errorCode=" + tpAdError.getErrorCode();
                        if (!TextUtils.isEmpty(tpAdError.getErrorMsg())) {
                            errorInfo += ", msg=" + tpAdError.getErrorMsg();
                        }
                        // The listener gets the full error text; no truncation happens on this
                        // path.
                        getInstance().notifyAdLoadFailed(listener, errorInfo);
                        AdEvents.reportEvent(AdEvents.nativeAd006, "原生广告加载失败，error:" + errorInfo);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    //广告被关闭
                    DebugLogger.getInstance().logDebugFile(TAG, "loadNative onAdClosed: " + tpAdInfo.adSourceName + "原生广告关闭");
                    getInstance().notifyAdClosed(listener);
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    try {
                        //广告被点击
                        DebugLogger.getInstance().logDebugFile(TAG, "loadNative onAdClicked: " + tpAdInfo.adSourceName + "原生广告被点击");
                        getInstance().notifyAdClicked(listener);
                        AdEvents.reportEvent(AdEvents.nativeAd004, "原生广告被点击");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
            DebugLogger.getInstance().logDebugFile(TAG, "yyy loadNative 请求原生广告 start, adContainer:" + adContainer + ", activity:" + activity);
            //发起广告请求
            nativeAd.loadAd();
            AdEvents.reportEvent(AdEvents.nativeAd001, "原生广告请求加载");
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Loads the splash and shows it as soon as it is ready.
     */
    public void loadSplash(Activity activity, final ViewGroup adContainer, final AdListener listener) {
        loadSplashInternal(activity, adContainer, true, listener);
    }

    /**
     * Unlike the other loaders, every early exit and every caught Throwable reports onAdFailed to
     * the listener. The device config refresh runs before the gate.
     */
    public void loadSplashInternal(final Activity activity, final ViewGroup adContainer, boolean showSplash, final AdListener listener) {
        try {
            DebugLogger.getInstance().logDebugTag(TAG, "loadSplash... canLoadAds=" + canLoadAds + ", show=" + showSplash + ", mTpSplash=" + splashAd);
            if (activity == null) {
                DebugLogger.getInstance().logDebugTag(TAG, "loadSplash activity == null: return");
                notifyAdLoadFailed(listener, "activity == null");
                return;
            }
            DeviceAdsUtils.refreshAdsConfig(activity.getApplicationContext());

            // A cached true skips the prefs read. When false, loadAdConfig rereads it, so a switch
            // turned on since the last read lets this call go ahead.
            if (!canLoadAds) {
                if (!loadAdConfig()) {
                    DebugLogger.getInstance().logDebugFile(TAG, "loadSplash canLoadAds == false, so return");
                    notifyAdLoadFailed(listener, "canLoadAds == false");
                    return;
                }
            }

            //开关未开启，则不展示
            if (splashSwitch <= 0) {
                DebugLogger.getInstance().logDebugFile(TAG, "loadSplash splash_switch == 0 开屏开关未打开, so return");
                notifyAdLoadFailed(listener, "canLoadAds == false");
                return;
            }
            if (!sdkInited) {
                initSdk(activity);
            }
            if (!sdkStarted) {
                initTradPlus();
            }
            // adCallback is where the timeout message reports. showSplashOnLoad is read by
            // SplashListener.onAdLoaded.
            adCallback = listener;
            showSplashOnLoad = showSplash;
            // A ready splash is shown at once only when showSplash is true; with false, as from
            // ReloadSplashTask, it stays cached. No onAdLoaded is sent on this path, and no
            // timeout is armed.
            if (splashAd != null && splashAd.isReady()) {
                DebugLogger.getInstance().logDebugFile(TAG, "loadSplash 开屏广告已加载好，直接调用showAd展示开屏");
                if (showSplash) {
                    showSplashOnLoad = false;
                    splashAd.showAd(adContainer);
                    AdEvents.reportEvent(AdEvents.splashAd003, "开屏广告已准备好_去展示");
                }
            } else {
                if (splashAd == null) {
                    //创建开屏对象
                    splashAd = new TPSplash(activity, "YOUR_SPLASH_AD_UNIT_ID");
                }
                //开屏广告监听
                splashAd.setAdListener(new SplashListener(this, listener, activity, adContainer));
                DebugLogger.getInstance().logInfoTag(TAG, "loadSplash 请求加载开屏广告loadAd start");
                //发起开屏广告请求
                splashAd.loadAd(null);
                // 超时后通过消息10回调加载失败
                timeoutHandler.removeCallbacksAndMessages(null);
                // With splashTimeoutSec 5, message 10 fires after 5000 ms unless SplashListener
                // clears it on load success or failure. Clearing first keeps only one timeout
                // pending.
                timeoutHandler.sendEmptyMessageDelayed(10, splashTimeoutSec * 1000);
                AdEvents.reportEvent(AdEvents.splashAd001, "开屏广告请求加载");
            }


        } catch (Throwable t) {
            // Any step that throws is reported as a load failure carrying the throwable's message.
            notifyAdLoadFailed(listener, t.getMessage());
            DebugLogger.getInstance().logErrorTag(TAG, "loadSplash 请求加载开屏广告 error=" + t.getMessage());
            t.printStackTrace();
        }
    }

    /**
     * Refreshes the more-apps data through SysUtils; getMoreApps calls it after building its list.
     */
    public void initUtils(final Context context) {
        SysUtils.refreshMoreApp(context);
    }

    /**
     * Rereads every switch from AppPrefs with defaults ad 1, protect 0, timeout 5, br 0 and
     * splash/interstitial/native 1. It clamps the timeout and returns canLoadAds. If a read
     * throws, fields read before it keep their new values and the previous canLoadAds is returned.
     */
    public boolean loadAdConfig() {
        try {
            adSwitch = AppPrefs.getInt3(appContext, "key_ad_switch", 1);
            protectDate = AppPrefs.getInt3(appContext, "key_protect_date", 0);
            splashTimeoutSec = AppPrefs.getInt3(appContext, "key_splash_timeout", 5);
            brSwitch = AppPrefs.getInt3(appContext, "key_br_switch", 0);
            // Elapsed ms divided by 86,400,000 with integer division, e.g. 3.5 days since install
            // gives 3.
            installDays = (int) ((System.currentTimeMillis() - AppPrefs.getInstallTime(appContext)) / (24 * 3600L * 1000L));
            splashSwitch = AppPrefs.getInt3(appContext, "key_splash_switch", 1);
            interstitialSwitch = AppPrefs.getInt3(appContext, "key_chaping_switch", 1);
            nativeHomeSwitch = AppPrefs.getInt3(appContext, "key_native_home", 1);
            // Clamp examples: 1 becomes 2, 30 becomes 15, and 8 stays 8.
            if (splashTimeoutSec < 2) {
                splashTimeoutSec = 2;
            }
            if (splashTimeoutSec > 15) {
                splashTimeoutSec = 15;
            }
            if (adSwitch > 0) {
                canLoadAds = true;
            } else {
                canLoadAds = false;
            }
            DebugLogger.getInstance().logDebugTag(TAG, String.format("yyy canLoadAds = %s, ad_switch=%s, installDay=%s, protect_date=%s, splash_timeout=%s, br_switch=%s", canLoadAds, adSwitch, installDays, protectDate, splashTimeoutSec, brSwitch));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return canLoadAds;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Prefers the JSON saved in prefs. It falls back to the moreapp.json asset when the saved text
     * is empty, fails to parse, or yields an empty list. It then removes the entry for this app's
     * own package. The result is never null.
     */
    public List<AppItem> getMoreApps(Context context) {
        List<AppItem> list = null;
        try {
            String jsonString = PrefsUtils.getString(context, "key_moreapp_data");
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    list = new Gson().fromJson(jsonString, new TypeToken<List<AppItem>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            if (list == null || list.isEmpty()) {
                jsonString = SysUtils.readAssetText(context, "moreapp.json");
                if (!TextUtils.isEmpty(jsonString)) {
                    try {
                        list = new Gson().fromJson(jsonString, new TypeToken<List<AppItem>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty asset gives an empty list, so the filtering below is skipped.
                    list = new ArrayList<>();
                }
            }
            if (list != null && list.size() > 0) {
                String packName = context.getPackageName();
                AppItem removeItem = null;
                // Only the first entry matching this package is removed. The break also ends
                // iteration before list.remove changes the list.
                for (AppItem item : list) {
                    if (!TextUtils.isEmpty(item.getPack_name()) && packName.equals(item.getPack_name())) {
                        removeItem = item;
                        break;
                    }
                }
                if (removeItem != null) {
                    list.remove(removeItem);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // Runs on every call after the list is built, including when parsing failed.
        initUtils(context);
        return list;
    }

    /**
     * Runs once, for the first non-null context. It stores the application context and then reads
     * the config, which needs that context. sdkInited is set before SdkHelper.init, so a throw
     * from SdkHelper is logged but not retried.
     */
    public void initSdk(Context context) {
        try {
            if (context != null && !sdkInited) {
                appContext = context.getApplicationContext();
                loadAdConfig();
                ThreadPoolUtils.init();
                sdkInited = true;
                SdkHelper.getInstance().init(context.getApplicationContext());
                DebugLogger.getInstance().logDebugFile(TAG, "yyy initSdk");
            }
        } catch (Throwable t) {
            DebugLogger.getInstance().logErrorFile(TAG, "yyy initSdk error:" + t);
        }
    }

    /**
     * Runs on the main looper. Message 10 is the splash timeout and reports failure to adCallback.
     * Other message codes are ignored.
     */
    Handler timeoutHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 10) {
                AdEvents.reportEvent(AdEvents.splashAd008, "splash load TimeOut 8s");
                notifyAdLoadFailed(adCallback, "splash load TimeOut 8s");
            }
            return false;
        }
    });
}
