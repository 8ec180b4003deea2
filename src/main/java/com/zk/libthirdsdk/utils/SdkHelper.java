package com.zk.libthirdsdk.utils;

import android.content.Context;

/**
 * Start-up of the ad library's extra services; the app bundles none, so there is nothing to start.
 */
public class SdkHelper {
    private static final SdkHelper instance = new SdkHelper();

    public static SdkHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
