/*
 * Lazily builds one process-wide Picasso whose OkHttp client sets the app's custom User-Agent
 * header on every image request. get creates the instance on the first call and returns the stored
 * one afterwards.
 */
package com.fenvetix.pregbaby.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PregBabyPicasso {

    @SuppressLint("StaticFieldLeak")
    private static Picasso picasso;

    private static Picasso createPicasso(Context context) {
        // The user agent is read once here and captured by the interceptor, so later calls to get
        // reuse that value.
        String userAgent = NetworkUtil.getCustomUserAgent(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> userAgentInterceptor(userAgent, chain))
                .build();

        picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(client))
                .build();

        return picasso;
    }

    private static Response userAgentInterceptor(String userAgent, Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // header replaces any User-Agent the request already had.
        Request requestWithUseHeader = originalRequest.newBuilder()
                .header("User-Agent", userAgent)
                .build();

        return chain.proceed(requestWithUseHeader);
    }

    public static Picasso get(Context context) {
        return picasso == null ? createPicasso(context) : picasso;
    }

}
