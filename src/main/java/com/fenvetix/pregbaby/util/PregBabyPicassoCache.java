/*
 * Lazily builds a second process-wide Picasso, separate from PregBabyPicasso, whose OkHttp client
 * sets the custom User-Agent header and also keeps an HTTP disk cache. The first get call creates
 * it; later calls return the stored instance.
 */
package com.fenvetix.pregbaby.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PregBabyPicassoCache {

    @SuppressLint("StaticFieldLeak")
    private static Picasso picasso;

    private static Picasso createPicasso(Context context) {
        long cacheSize = 9600000;
        // cache max size=9.6MB
        Cache cache = new Cache(new File(context.getCacheDir(), ""), cacheSize);
        String userAgent = NetworkUtil.getCustomUserAgent(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> userAgentInterceptor(userAgent, chain))
                .cache(cache)
                .build();

        picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(client))
                .build();

        return picasso;
    }

    private static Response userAgentInterceptor(String userAgent, Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // header replaces any existing User-Agent value on the request.
        Request requestWithUseHeader = originalRequest.newBuilder()
                .header("User-Agent", userAgent)
                .build();

        return chain.proceed(requestWithUseHeader);
    }

    public static Picasso get(Context context) {
        return picasso == null ? createPicasso(context) : picasso;
    }

}
