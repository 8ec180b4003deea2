/*
 * Stand-in for MSAL, the Microsoft sign-in library (msal 6.2.0 resolves, but not its own
 * dependencies, and it signs in through a browser or the broker app): it signs in one local
 * account, with no network, and hands out a new token for it; sign-out completes at once.
 */
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;
import java.util.UUID;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PublicClientApplication() {
    }

    /**
     * Reads the configuration (a raw JSON resource), which must ask for "account_mode": "SINGLE",
     * and hands the application to the listener on the main thread.
     */
    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                  ISingleAccountApplicationCreatedListener listener) {
        String mode;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            mode = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).optString("account_mode");
        } catch (Exception e) {
            MAIN.post(() -> listener.onError(new MsalException("Unreadable configuration: " + e)));
            return;
        }
        if ("SINGLE".equals(mode)) {
            MAIN.post(() -> listener.onCreated(new PublicClientApplication()));
        } else {
            MAIN.post(() -> listener.onError(new MsalException("The configuration's account_mode is not SINGLE")));
        }
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        String accessToken = UUID.randomUUID().toString();
        MAIN.post(() -> callback.onSuccess(() -> accessToken));
    }

    @Override
    public boolean signOut() {
        return true;
    }
}
