/*
 * Stand-in for Google Sign-In (play-services-auth), which signs in through Google Play services on
 * the device; none runs here. It signs in one local account, with no network, grants it the scopes
 * asked for and hands out a new token for it (GoogleAuthUtil.getToken).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The sign-in screen: picks the one local account and returns it with the scopes asked for. */
public class LocalSignInActivity extends Activity {
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_SCOPES = "scopes";
    private static final String LOCAL_ACCOUNT = "me@localhost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_EMAIL, LOCAL_ACCOUNT)
                .putStringArrayListExtra(EXTRA_SCOPES, getIntent().getStringArrayListExtra(EXTRA_SCOPES)));
        finish();
    }
}
