/*
 * Stand-in for the Dropbox SDK's Android sign-in (com.dropbox.core.android.Auth). The served
 * dropbox-core-sdk jar holds the real class, which hands the sign-in to the Dropbox app or to the
 * www.dropbox.com web page; this class, compiled into the app, takes its place on the class path:
 * it signs in one local account on the device, with no network, and hands out a new token for it.
 * The result is kept where the SDK keeps it, in AuthActivity.result, until the next sign-in.
 */
package com.dropbox.core.android;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class Auth {
    public static void startOAuth2Authentication(Context context, String appKey) {
        AuthActivity.result = new Intent().putExtra("ACCESS_TOKEN", appKey + "." + UUID.randomUUID()).putExtra("UID", "local");
    }

    /** The token of the last sign-in, or null before any. */
    public static String getOAuth2Token() {
        return AuthActivity.result == null ? null : AuthActivity.result.getStringExtra("ACCESS_TOKEN");
    }

    public static String getUid() {
        return AuthActivity.result == null ? null : AuthActivity.result.getStringExtra("UID");
    }
}
