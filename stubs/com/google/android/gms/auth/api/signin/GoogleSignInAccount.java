/*
 * Stand-in for Google Sign-In (play-services-auth), which signs in through Google Play services on
 * the device; none runs here. It signs in one local account, with no network, grants it the scopes
 * asked for and hands out a new token for it (GoogleAuthUtil.getToken).
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;
import java.util.UUID;

public class GoogleSignInAccount {
    private final Account account;
    private final Set<Scope> scopes;
    private final String token = UUID.randomUUID().toString();

    GoogleSignInAccount(String email, Set<Scope> scopes) {
        this.account = new Account(email, "com.google");
        this.scopes = scopes;
    }

    public Account getAccount() {
        return account;
    }

    public Set<Scope> getGrantedScopes() {
        return scopes;
    }

    /** The token handed out at this sign-in. */
    public String getIdToken() {
        return token;
    }
}
