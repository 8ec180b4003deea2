/*
 * Stand-in for Google Sign-In (play-services-auth), which signs in through Google Play services on
 * the device; none runs here. It signs in one local account, with no network, grants it the scopes
 * asked for and hands out a new token for it (GoogleAuthUtil.getToken).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GoogleSignIn {
    /** The signed-in account, or null. */
    static volatile GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /** Reads the result of the sign-in screen: the account it signed in, or a failure when it was left. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(LocalSignInActivity.EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new Exception("Sign-in was cancelled"));
        }
        Set<Scope> scopes = new HashSet<>();
        List<String> granted = data.getStringArrayListExtra(LocalSignInActivity.EXTRA_SCOPES);
        if (granted != null) {
            for (String scope : granted) {
                scopes.add(new Scope(scope));
            }
        }
        account = new GoogleSignInAccount(email, scopes);
        return Tasks.forResult(account);
    }
}
