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

import java.util.ArrayList;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Opens the local sign-in screen, which returns the local account to onActivityResult. */
    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) {
            scopes.add(scope.getScopeUri());
        }
        return new Intent(context, LocalSignInActivity.class)
                .putStringArrayListExtra(LocalSignInActivity.EXTRA_SCOPES, scopes);
    }

    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        return Tasks.forResult(null);
    }

    /** Signs out; the token handed out before is refused from then on. */
    public Task<Void> revokeAccess() {
        return signOut();
    }
}
