/*
 * Lazily creates a single Picasso instance for calendar images, with a downloader backed by an
 * OkHttp disk cache. get builds it on the first call and returns that same instance afterwards, so
 * the Context from the first call is the one used.
 */
package com.fenvetix.pregbaby.util;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public class CalendarPicassoCache {
    /**
     * Integer.MAX_VALUE bytes, so in practice the cache is not limited by this setting.
     */
    private static final int CACHE_MAX_SIZE = Integer.MAX_VALUE;

    private static Picasso picassoInstance = null;

    /**
     * Assigns picassoInstance itself as well as returning it, so get's own assignment stores the
     * same object again.
     */
    private static Picasso instantiate(Context context) {
        // Keep a huge image cache

        picassoInstance = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(context, CACHE_MAX_SIZE))
                .build();

        return picassoInstance;
    }

    public static Picasso get(Context context) {
        if (picassoInstance == null) {
            picassoInstance = instantiate(context);
        }

        return picassoInstance;
    }
}
