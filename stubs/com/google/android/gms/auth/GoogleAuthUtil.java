/*
 * Stand-in for Google Sign-In (play-services-auth), which signs in through Google Play services on
 * the device; none runs here. It signs in one local account, with no network, grants it the scopes
 * asked for and hands out a new token for it (GoogleAuthUtil.getToken).
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /**
     * The token of the signed-in account for a scope string such as "oauth2:<scope> <scope>";
     * fails when that account is not signed in or was not granted one of the scopes.
     */
    public static String getToken(Context context, Account account, String scope) throws IOException {
        GoogleSignInAccount signedIn = GoogleSignIn.getLastSignedInAccount(context);
        if (signedIn == null || !signedIn.getAccount().equals(account)) {
            throw new IOException("Not signed in: " + account.name);
        }
        for (String uri : scope.replaceFirst("^oauth2:", "").split(" ")) {
            if (!signedIn.getGrantedScopes().contains(new Scope(uri))) {
                throw new IOException("Scope not granted: " + uri);
            }
        }
        return signedIn.getIdToken();
    }
}
