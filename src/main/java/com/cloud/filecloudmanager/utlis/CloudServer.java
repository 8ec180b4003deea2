package com.cloud.filecloudmanager.utlis;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvatra.entities.storage.StoragePrefs;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The "cloud server" setting: a base URL such as http://127.0.0.1:8080. While it is set, the
 * requests of the Dropbox, Google Drive and OneDrive clients go to that server, with their paths
 * and queries kept; while it is empty they go to the providers' own hosts.
 */
public class CloudServer implements Interceptor {
    public static final String KEY = "cloud server";

    /** The server's base URL without a trailing "/", or null when none is set. */
    @Nullable
    public static String url() {
        String url = StoragePrefs.getString(KEY).replaceAll("/+$", "");
        return url.isEmpty() ? null : url;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = url();
        HttpUrl server = url == null ? null : HttpUrl.parse(url);
        if (server == null) {
            return chain.proceed(request);
        }
        HttpUrl moved = request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(moved).build());
    }
}
