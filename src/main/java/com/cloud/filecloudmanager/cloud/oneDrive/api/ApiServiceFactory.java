package com.cloud.filecloudmanager.cloud.oneDrive.api;

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveAuthHolder;
import com.cloud.filecloudmanager.utlis.CloudServer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service for a base URL on a fresh OkHttp client. Requests to the base URL's
 * host get an Authorization header from OneDriveAuthHolder, and requests to other hosts go out
 * unchanged. Responses are parsed by Gson and wrapped by the RxJava3 call adapter.
 */
public class ApiServiceFactory {

    public static <T> T createService(String baseUrl, Class<T> serviceClass) {
        AuthInterceptor authInterceptor = new AuthInterceptor(HttpUrl.get(baseUrl).host());

        // Interceptors run in the order they are added, so the token is set before CloudServer
        // sees the request.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(new CloudServer())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        // Retrofit requires the base URL to end in "/", and relative paths such as "me/drive/root"
        // resolve against it.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    public static class AuthInterceptor implements Interceptor {
        private final String host;

        public AuthInterceptor(String host) {
            this.host = host;
        }

        @NotNull
        @Override
        public Response intercept(@NotNull Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // URLs of another host, such as an upload session's pre-authenticated URL, go without
            // the token.
            if (!originalRequest.url().host().equals(host)) {
                return chain.proceed(originalRequest);
            }
            // The holder is read on every request, so a refreshed token is used right away; an
            // auth result must be set before the first request to this host. The call to header
            // replaces any Authorization value already on the request.
            Request authenticatedRequest = originalRequest.newBuilder()
                    .header("Authorization", OneDriveAuthHolder.getInstance().getAuthResult().getAuthorizationHeader())
                    .build();
            return chain.proceed(authenticatedRequest);
        }
    }
}
