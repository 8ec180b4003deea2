/*
 * Stand-in for the Dropbox SDK's Android sign-in (com.dropbox.core.android.Auth). The served
 * dropbox-core-sdk jar holds the real class, which hands the sign-in to the Dropbox app or to the
 * www.dropbox.com web page; this class, compiled into the app, takes its place on the class path:
 * it signs in one local account on the device, with no network, and hands out a new token for it.
 */
package com.dropbox.core.android;

import android.content.Context;

import java.util.UUID;

public final class Auth {
    private static String token;
    private static String uid;

    public static void startOAuth2Authentication(Context context, String appKey) {
        uid = "local";
        token = appKey + "." + UUID.randomUUID();
    }

    /** The token of the last sign-in, or null before any. */
    public static String getOAuth2Token() {
        return token;
    }

    public static String getUid() {
        return uid;
    }
}
