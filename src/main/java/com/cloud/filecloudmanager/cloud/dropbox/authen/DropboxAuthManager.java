package com.cloud.filecloudmanager.cloud.dropbox.authen;

import android.content.Context;
import android.text.TextUtils;

import com.cloud.filecloudmanager.cloud.dropbox.PicassoHolder;
import com.velvatra.entities.storage.StoragePrefs;

public class DropboxAuthManager {
    private static final String APP_KEY = "YOUR_DROPBOX_APP_KEY";
    private static DropboxAuthManager instance;
    private Context context;

    private DropboxAuthManager(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the life of the instance. Later contexts are ignored
     * until clearInstance.
     */
    public static DropboxAuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new DropboxAuthManager(context);

        }
        return instance;
    }

    private void saveToken(String token) {
        DropboxSession.init(token);
        // The session must exist before Picasso is set up, because Picasso is given its client.
        PicassoHolder.initialize(context, DropboxSession.getClient());
    }

    /**
     * Takes the token from a finished login, or else the stored one, saves it and
     * initializes the client; also stores the user id.
     */
    public void completeLogin() {
        String accessToken = com.dropbox.core.android.Auth.getOAuth2Token();

        if (accessToken == null) {
            accessToken = StoragePrefs.getString("dropbox token");
        }
        // With no token the session stays uninitialized. The user id is stored when the SDK
        // returns one.
        if (!TextUtils.isEmpty(accessToken)) {
            StoragePrefs.putString("dropbox token", accessToken);
            saveToken(accessToken);
        }
        String uid = com.dropbox.core.android.Auth.getUid();
        if (uid != null) {
            StoragePrefs.putString("dropbox user id", uid);
        }
    }

    public void clearInstance() {
        instance = null;
    }

    public void startLogin() {
        com.dropbox.core.android.Auth.startOAuth2Authentication(context, APP_KEY);
    }
}
