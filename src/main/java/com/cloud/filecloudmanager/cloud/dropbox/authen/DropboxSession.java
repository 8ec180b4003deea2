package com.cloud.filecloudmanager.cloud.dropbox.authen;

import com.dropbox.core.j;
import com.velvatra.entities.storage.StoragePrefs;

public class DropboxSession {
    private static com.dropbox.core.v2.a client;

    public static com.dropbox.core.v2.a getClient() {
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
            client = new com.dropbox.core.v2.a(DropboxClientHolder.getClient(), accessToken);
        }
    }

    public static void logout() {
        try {
            // The client, token and user id are cleared only if this call succeeds. On failure
            // they all remain.
            client.a().a();
            client = null;
            StoragePrefs.putString("dropbox token", "");
            StoragePrefs.putString("dropbox user id", "");
        } catch (j e) {
            e.printStackTrace();
        }
    }
}
