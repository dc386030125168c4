package com.fenvetix.app.utils;

import android.content.Context;

import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.advertisement.AppParams;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The older ad classes' helpers (NativeAdBroker, SplashAdService): the ad unit and the default
 * targeting are Advertisement.appParams', which PregBabyApplication keeps current, and the
 * targeting travels as the request's custom targeting.
 */
public final class AdLoaderUtil {

    private AdLoaderUtil() {
    }

    public static PublisherAdRequest getAdRequest(Map<String, String> adTags) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        for (Map.Entry<String, String> tag : adTags.entrySet()) {
            builder.addCustomTargeting(tag.getKey(), tag.getValue());
        }
        return builder.build();
    }

    /**
     * The environment, phase and user stage, under the keys PregBabyAdHelper.getInterstitialAd
     * sends them with. The map is the caller's to add its own tags to.
     */
    public static Map<String, String> getDefaultAdTags(Context context) {
        AppParams params = Advertisement.INSTANCE.getAppParams();
        Map<String, String> tags = new HashMap<>();
        tags.put("env", params.getEnvironment());
        tags.put("phase", params.getPhase());
        tags.put("us", params.getUserStage());
        return tags;
    }

    /** The splash ad uses the app's ad unit, as PregBabyAdHelper.getSplashScreenAd does. */
    public static String getSplashAdUnitId(Context context) {
        return Advertisement.INSTANCE.getAppParams().getAdUnitId();
    }
}
