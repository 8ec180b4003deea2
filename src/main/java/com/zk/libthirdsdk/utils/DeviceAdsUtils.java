package com.zk.libthirdsdk.utils;

import android.content.Context;

/**
 * The ad switches (key_ad_switch, key_splash_switch ...) come from no remote configuration here,
 * so the defaults that AdsManager.loadAdConfig reads stay in force.
 */
public class DeviceAdsUtils {
    public static void refreshAdsConfig(Context context) {
    }
}
