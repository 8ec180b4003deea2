package com.cloud.filecloudmanager.cloud.dropbox.authen;

import com.dropbox.core.m;

public class DropboxClientHolder {
    private static m client;

    /**
     * Built on the first call, then shared by every session created afterwards.
     */
    public static m getClient() {
        if (client == null) {
            m config = m.e("office-reader")
                    .b(new com.dropbox.core.http.b(com.dropbox.core.http.b.f())).a();

            client = config;
        }

        return client;
    }
}
