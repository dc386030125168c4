/*
 * Static helpers that each configure an Advertisement through its builder, start loading it with
 * loadAd, and return it so the caller can show it once loaded. The splash helper sets a spot but
 * no size. The two feed helpers set a size plus the phase and us values, and share one template
 * id; they differ only in size and type.
 */
package com.fenvetix.advertisement;

import android.content.Context;

public class MomFeedAdHelper {

    public static Advertisement getSplashSreenAd(Context context, String unitId, String env) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot("welcome")
                .templateId("10056028")
                .environment(env)
                .build();
        // Loading starts here, so the returned object may still be fetching its ad when the caller
        // gets it.
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getFeedNativeAd(Context context, String unitId, String phase, String us, String env) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .environment(env)
                .type(0)
                .size("300x368")
                .templateId("10054708")
                .addPhase(phase)
                .addUS(us)
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getFeedImageAd(Context context, String unitId, String phase, String us, String env) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .size("300x250")
                .type(1)
                .templateId("10054708")
                .addPhase(phase)
                .addUS(us)
                .environment(env)
                .build();
        advertisement.loadAd();
        return advertisement;
    }
}
