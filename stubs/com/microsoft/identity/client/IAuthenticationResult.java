/*
 * Stand-in for MSAL, the Microsoft sign-in library (msal 6.2.0 resolves, but not its own
 * dependencies, and it signs in through a browser or the broker app): it signs in one local
 * account, with no network, and hands out a new token for it; sign-out completes at once.
 */
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();

    /** The value of an Authorization header: "Bearer " and the access token. */
    default String getAuthorizationHeader() {
        return "Bearer " + getAccessToken();
    }
}
