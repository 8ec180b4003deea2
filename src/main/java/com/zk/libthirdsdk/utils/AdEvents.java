/*
 * Names the ad analytics events and writes each report as one info-level log line under the tag
 * AdEvents. Callers pass one of these constants with a free-form message, and reportEvent joins
 * the two as "event: message".
 */
package com.zk.libthirdsdk.utils;

import android.util.Log;

/**
 * Ad analytics events. No analytics service is part of the app, so each event goes to the log.
 */
public class AdEvents {
    /**
     * Every constant holds its own name as its value, so the logged text matches the identifier a
     * caller wrote.
     */
    public static final String interstitialAd001 = "interstitialAd001";
    public static final String interstitialAd004 = "interstitialAd004";
    public static final String interstitialAd005 = "interstitialAd005";
    public static final String interstitialAd006 = "interstitialAd006";
    public static final String interstitialAd007 = "interstitialAd007";
    public static final String interstitialAd008 = "interstitialAd008";
    public static final String interstitialAd009 = "interstitialAd009";
    public static final String interstitialAdOffline004 = "interstitialAdOffline004";
    public static final String nativeAd001 = "nativeAd001";
    public static final String nativeAd002 = "nativeAd002";
    public static final String nativeAd003 = "nativeAd003";
    public static final String nativeAd004 = "nativeAd004";
    public static final String nativeAd005 = "nativeAd005";
    public static final String nativeAd006 = "nativeAd006";
    public static final String splashAd001 = "splashAd001";
    public static final String splashAd003 = "splashAd003";
    public static final String splashAd004 = "splashAd004";
    public static final String splashAd005 = "splashAd005";
    public static final String splashAd006 = "splashAd006";
    public static final String splashAd007 = "splashAd007";
    public static final String splashAd008 = "splashAd008";

    /**
     * Example: reportEvent(splashAd003, "timeout") logs "splashAd003: timeout"; a null message
     * prints as "null" through string concatenation.
     */
    public static void reportEvent(String event, String message) {
        Log.i("AdEvents", event + ": " + message);
    }
}
