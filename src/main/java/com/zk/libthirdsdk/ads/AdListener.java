package com.zk.libthirdsdk.ads;

/**
 * What AdsManager reports to a screen about one ad request. Every call arrives on the main thread.
 */
public interface AdListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onAdLoaded();

    void onAdFailed(String errorInfo);
}
