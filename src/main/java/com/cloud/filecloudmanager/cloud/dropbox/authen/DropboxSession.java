package com.cloud.filecloudmanager.cloud.dropbox.authen;

import com.dropbox.core.DbxException;
import com.velvatra.entities.storage.StoragePrefs;

public class DropboxSession {
    private static com.dropbox.core.v2.DbxClientV2 client;

    public static com.dropbox.core.v2.DbxClientV2 getClient() {
        if (client == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return client;
    }

    /**
     * Only the first token takes effect. Later calls do nothing until logout sets the client back
     * to null.
     */
    public static void init(String accessToken) {
        if (client == null) {
            client = new com.dropbox.core.v2.DbxClientV2(DropboxClientHolder.getClient(), accessToken);
        }
    }

    public static void logout() {
        try {
            // The client, token and user id are cleared even if this call fails, as when offline.
            client.auth().tokenRevoke();
        } catch (DbxException e) {
            e.printStackTrace();
        }
        client = null;
        StoragePrefs.putString("dropbox token", "");
        StoragePrefs.putString("dropbox user id", "");
        // The SDK keeps the last sign-in's token until the next sign-in: dropped, so the next visit signs in anew.
        com.dropbox.core.android.AuthActivity.result = null;
    }
}
