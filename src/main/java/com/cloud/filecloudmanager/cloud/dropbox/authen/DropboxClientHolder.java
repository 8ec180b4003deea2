/*
 * Lazily builds one shared DbxRequestConfig with an OkHttp requestor that has the CloudServer
 * interceptor added. DropboxSession.init uses it to create the Dropbox client, so every Dropbox
 * request goes through that interceptor.
 */
package com.cloud.filecloudmanager.cloud.dropbox.authen;

import com.cloud.filecloudmanager.utlis.CloudServer;
import com.dropbox.core.DbxRequestConfig;

public class DropboxClientHolder {
    private static DbxRequestConfig client;

    public static DbxRequestConfig getClient() {
        if (client == null) {
            DbxRequestConfig config = DbxRequestConfig.newBuilder("office-reader")
                    .withHttpRequestor(new com.dropbox.core.http.OkHttp3Requestor(com.dropbox.core.http.OkHttp3Requestor.defaultOkHttpClientBuilder()
                            .addInterceptor(new CloudServer()).build())).build();

            client = config;
        }

        return client;
    }
}
