/*
 * Builds the app's ad slots. Most public methods pass a template list or an ad size, a spot and a
 * position to nativeAd or bannerAd. Those two merge any custom targeting with a csw value through
 * contentParams and hand the request, with the lifecycle owner, to the Advertisement singleton.
 * Two methods work apart from that path: getInterstitialAd builds and loads a Google publisher
 * interstitial whose settings travel in network extras, and getVideoAdUrl assembles a VAST ad tag
 * string.
 */
package com.fenvetix.advertisement;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.fenvetix.advertisement.renderer.AdRenderer;
import com.google.android.gms.ads.AdSize;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ad factories for the app's screens, in the form of Advertisement's newer callers: each builds the
 * slot's AdRequest and returns the AdRenderer for it; the caller loads it with an
 * AdRendererListener. Ad unit, environment, phase and user stage come from
 * Advertisement.appParams (PregBabyApplication.invalidateAdParams). Paired header/footer slots
 * share one spot. The first slot uses position 1 with template 10056028 and the second uses
 * position 2 with 10062028.
 */
public class PregBabyAdHelper {

    public static AdRenderer getSplashScreenAd(LifecycleOwner owner) {
        // The splash and calendar slots pass an empty position, unlike the paired slots, which use
        // 1 and 2.
        return nativeAd(owner, Arrays.asList("10056028"), "welcome", "", null, null);
    }

    public static AdRenderer getCalendarNativeAd(LifecycleOwner owner, String csa) {
        // The request carries both template ids in the order given.
        return nativeAd(owner, Arrays.asList("10054708", "10060228"), "calendar", "", null, csa);
    }

    public static AdRenderer getCalendarImageAd(LifecycleOwner owner, String csa) {
        return bannerAd(owner, AdSize.MEDIUM_RECTANGLE, "300x250", "calendar", "", null, csa);
    }

    public static PublisherInterstitialAd getInterstitialAd(Context context, String unitId, String pg, String us, String csa, String env) {
        PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        Bundle extras = new Bundle();
        // These values go as AdMob network extras, not as custom targeting. The pg argument is
        // sent under phase and csa under csw.
        extras.putString("sz", "320x480");
        extras.putString("spot", "interstitial");
        extras.putString("env", env);
        extras.putString("phase", pg);
        extras.putString("us", us);
        extras.putString("csw", csa);

        PublisherAdRequest request = new PublisherAdRequest.Builder()
                .addNetworkExtras(new AdMobExtras(extras))
                .build();

        // loadAd only starts the request; the returned ad is ready only once the SDK reports it
        // loaded.
        interstitialAd.loadAd(request);
        return interstitialAd;
    }

    public static String getVideoAdUrl(Context context, String unitId, String tag, String spot, Map<String, List<String>> customTargeting, String env) {

        // The bracketed macros are left in the returned string unreplaced.
        StringBuilder adTagStringBuilder = new StringBuilder("http://pubads.g.doubleclick.net/gampad/ads?&ciu_szs&impl=s&gdfp_req=1&env=vp&output=xml_vast2&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]");

        adTagStringBuilder.append("&sz=");
        adTagStringBuilder.append("480x360");

        adTagStringBuilder.append("&iu=");
        adTagStringBuilder.append(unitId);

        // Everything after this key is URL-encoded as a single value, so its inner = and & become
        // %3D and %26.
        adTagStringBuilder.append("&cust_params=");

        StringBuilder customParams = new StringBuilder("env=");
        customParams.append(env);

        customParams.append("&ttid=");
        customParams.append(tag);

        customParams.append("&spot=");
        customParams.append(spot);

        // customTargeting must be non-null. Each value in a key's list becomes its own pair, so
        // {k:[a,b]} adds &k=a&k=b, and an empty list adds nothing.
        Set<String> keys = customTargeting.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            List<String> values = customTargeting.get(key);
            Iterator<String> vit = values.iterator();
            while (vit.hasNext()) {
                String value = vit.next();
                customParams.append("&");
                customParams.append(key);
                customParams.append("=");
                customParams.append(value);
            }
        }

        // Example: env x, tag t, spot s and an empty map give
        // cust_params=env%3Dx%26ttid%3Dt%26spot%3Ds.
        adTagStringBuilder.append(URLEncoder.encode(customParams.toString()));

        return adTagStringBuilder.toString();
    }

    public static AdRenderer getToolsTitleNativeAd(LifecycleOwner owner, String spot) {
        return nativeAd(owner, Arrays.asList("10056028"), spot, "1", null, null);
    }

    public static AdRenderer getToolsBodyNativeAd(LifecycleOwner owner, String spot) {
        return nativeAd(owner, Arrays.asList("10062028"), spot, "2", null, null);
    }

    public static AdRenderer getCalendarDetailBannerAd(LifecycleOwner owner, Map<String, List<String>> customTargeting, String csa) {
        // The fluid size is paired with the value Calendar_Detail rather than a width-by-height
        // string.
        return bannerAd(owner, AdSize.FLUID, "Calendar_Detail", "detail", "1", customTargeting, csa);
    }

    public static AdRenderer getIsItSafeBannerAd(LifecycleOwner owner) {
        return bannerAd(owner, new AdSize(300, 50), "300x50", "isitsafe", "1", null, null);
    }

    public static AdRenderer getIsItSafeImageAd(LifecycleOwner owner) {
        return bannerAd(owner, AdSize.MEDIUM_RECTANGLE, "300x250", "isitsafe", "2", null, null);
    }

    public static AdRenderer getBirthPrefsBannerAd(LifecycleOwner owner) {
        return nativeAd(owner, Arrays.asList("10056028"), "birthprefs", "1", null, null);
    }

    public static AdRenderer getBirthPrefsFooterAd(LifecycleOwner owner) {
        return nativeAd(owner, Arrays.asList("10062028"), "birthprefs", "2", null, null);
    }

    public static AdRenderer getSleepToolHeaderAd(LifecycleOwner owner) {
        return nativeAd(owner, Arrays.asList("10056028"), "sleep-guide", "1", null, null);
    }

    public static AdRenderer getSleepToolFooterAd(LifecycleOwner owner) {
        return nativeAd(owner, Arrays.asList("10062028"), "sleep-guide", "2", null, null);
    }

    public static AdRenderer getFeedingToolHeaderAd(LifecycleOwner owner) {
        return nativeAd(owner, Arrays.asList("10056028"), "feeding-guide", "1", null, null);
    }

    public static AdRenderer getFeedingToolFooterAd(LifecycleOwner owner) {
        return nativeAd(owner, Arrays.asList("10062028"), "feeding-guide", "2", null, null);
    }

    /** The request's content params: the caller's custom targeting and the calendar's csw value. */
    private static Map<String, List<String>> contentParams(Map<String, List<String>> customTargeting, String csw) {
        // LinkedHashMap keeps the caller's key order, and a new CSW entry goes last.
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (customTargeting != null) {
            params.putAll(customTargeting);
        }
        if (csw != null && !csw.isEmpty()) {
            // This put comes after putAll, so a non-empty csw replaces any CSW entry from the
            // caller and keeps that entry's position. A null or empty csw leaves the caller's
            // value in place. Example: {a:[1]} with csw z gives {a:[1], CSW:[z]}.
            params.put(AdConstants.Key.CSW, Collections.singletonList(csw));
        }
        return params;
    }

    private static AdRenderer nativeAd(LifecycleOwner owner, List<String> templates, String spot, String position,
                                       Map<String, List<String>> customTargeting, String csw) {
        // Only the templates, spot, position, content params and the published-provided id hash
        // are filled in; the other string slots are empty and the last argument is null.
        AdRequest.Native request = new AdRequest.Native(templates, "", spot, position, "", "",
                contentParams(customTargeting, csw), Advertisement.INSTANCE.getAppParams().getPublishedProvidedIdHash(), null);
        return Advertisement.INSTANCE.nativeAd(request, owner);
    }

    private static AdRenderer bannerAd(LifecycleOwner owner, AdSize adSize, String adSizeValue, String spot, String position,
                                       Map<String, List<String>> customTargeting, String csw) {
        // Unlike nativeAd, the banner request carries the AdSize object together with its string
        // value, and it has no published-provided id hash.
        AdRequest.Banner request = new AdRequest.Banner(adSize, adSizeValue, "", spot, position, "", "",
                contentParams(customTargeting, csw));
        return Advertisement.INSTANCE.bannerAd(request, owner);
    }
}
