/*
 * Keeps one shared MSAL authentication result, which the API client reads to build its
 * Authorization header on each request; getInstance creates the holder lazily on first call.
 */
package com.cloud.filecloudmanager.cloud.oneDrive;

import com.microsoft.identity.client.IAuthenticationResult;

public class OneDriveAuthHolder {
    private static OneDriveAuthHolder instance;
    private IAuthenticationResult authResult;

    public static OneDriveAuthHolder getInstance() {
        if (instance == null) {
            instance = new OneDriveAuthHolder();
        }
        return instance;
    }

    public IAuthenticationResult getAuthResult() {
        return authResult;
    }

    public void setAuthResult(IAuthenticationResult authResult) {
        this.authResult = authResult;
    }

    /**
     * Clears only the static reference, so the next getInstance call builds a new holder whose
     * auth result stays null until setAuthResult runs again.
     */
    public void clearInstance() {
        instance = null;
    }
}
