package com.fenvetix.advertisement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ad factories for the app's screens. Each builds an Advertisement, calls loadAd, and returns it
 * while the load is in progress. Paired header/footer slots share one spot. The first slot uses
 * firstPos with template 10056028 and the second uses secondPos with 10062028.
 */
public class PregBabyAdHelper {

    public static Advertisement getSplashScreenAd(Context context, String unitId, String env) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot("welcome")
                .templateId("10056028")
                .environment(env)
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getCalendarNativeAd(Context context, String unitId, String pg, String us, String csa, String env) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot("calendar")
                .templateId("10054708")
                .templateId("10060228")
                .addPhase(pg)
                .addUS(us)
                .addCSW(csa)
                .environment(env)
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getCalendarImageAd(Context context, String unitId, String pg, String us, String csa, String env) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .size("300x250")
                .type(1)
                .spot("calendar")
                .templateId("10054708")
                .addPhase(pg)
                .addUS(us)
                .addCSW(csa)
                .environment(env)
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    /**
     * Uses the Google ads interstitial class directly instead of Advertisement. All targeting
     * travels as AdMob network extras on one request, and the ad is returned with its load already
     * started.
     */
    public static PublisherInterstitialAd getInterstitialAd(Context context, String unitId, String pg, String us, String csa, String env) {
        PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        Bundle extras = new Bundle();
        extras.putString("sz", "320x480");
        extras.putString("spot", "interstitial");
        extras.putString("env", env);
        extras.putString("phase", pg);
        extras.putString("us", us);
        extras.putString("csw", csa);

        PublisherAdRequest request = new PublisherAdRequest.Builder()
                .addNetworkExtras(new AdMobExtras(extras))
                .build();

        interstitialAd.loadAd(request);
        return interstitialAd;
    }

    /**
     * Returns a VAST ad tag URL and does not load anything. context is not used.
     */
    public static String getVideoAdUrl(Context context, String unitId, String tag, String spot, Map<String, List<String>> customTargeting, String env) {

        // The bracketed [referrer_url], [description_url] and [timestamp] placeholders are left in
        // the URL as-is. This method fills none of them.
        StringBuilder adTagStringBuilder = new StringBuilder("http://pubads.g.doubleclick.net/gampad/ads?&ciu_szs&impl=s&gdfp_req=1&env=vp&output=xml_vast2&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]");

        adTagStringBuilder.append("&sz=");
        adTagStringBuilder.append("480x360");

        adTagStringBuilder.append("&iu=");
        adTagStringBuilder.append(unitId);

        // The cust_params value is assembled separately and encoded as a whole, so its own & and =
        // stay inside this one parameter. For example, env=prod&ttid=t1&spot=video becomes
        // env%3Dprod%26ttid%3Dt1%26spot%3Dvideo.
        adTagStringBuilder.append("&cust_params=");

        StringBuilder customParams = new StringBuilder("env=");
        customParams.append(env);

        customParams.append("&ttid=");
        customParams.append(tag);

        customParams.append("&spot=");
        customParams.append(spot);

        // Each value in a key's list becomes its own key=value pair, so a key with two values
        // appears twice and a key with an empty list adds nothing. Pairs follow the map's
        // iteration order. A null map or a null list throws NullPointerException.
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

        adTagStringBuilder.append(URLEncoder.encode(customParams.toString()));

        return adTagStringBuilder.toString();
    }

    /**
     * spot comes from the caller, so a tool page's title and body ads can share it. This call
     * takes the first position.
     */
    public static Advertisement getToolsTitleNativeAd(Context context, String unitId, String spot, String pg, String us, String env) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot(spot)
                .templateId("10056028")
                .addPhase(pg)
                .addUS(us)
                .environment(env)
                .firstPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    /**
     * Body slot for the same spot as getToolsTitleNativeAd, in the second position with the footer
     * template.
     */
    public static Advertisement getToolsBodyNativeAd(Context context, String unitId, String spot, String pg, String us, String env) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot(spot)
                .templateId("10062028")
                .addPhase(pg)
                .addUS(us)
                .environment(env)
                .secondPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    /**
     * The size is the named value "Calendar_Detail", not dimensions. The caller's customTargeting
     * is passed through alongside phase, us and csw.
     */
    public static Advertisement getCalendarDetailBannerAd(Context context, String unitId, Map<String, List<String>> customTargeting, String pg, String us, String csa, String env) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(1)
                .spot("detail")
                .size("Calendar_Detail")
                .customTargeting(customTargeting)
                .addPhase(pg)
                .addUS(us)
                .addCSW(csa)
                .environment(env)
                .firstPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    /**
     * Banner for the first position. getIsItSafeImageAd fills the second position on the same
     * spot.
     */
    public static Advertisement getIsItSafeBannerAd(Context context, String unitId, String env, String pg, String us) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(1)
                .size("300x50")
                .spot("isitsafe")
                .environment(env)
                .addPhase(pg)
                .addUS(us)
                .firstPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getIsItSafeImageAd(Context context, String unitId, String env, String pg, String us) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(1)
                .size("300x250")
                .spot("isitsafe")
                .environment(env)
                .addPhase(pg)
                .addUS(us)
                .secondPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getBirthPrefsBannerAd(Context context, String unitId, String env, String pg, String us) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot("birthprefs")
                .templateId("10056028")
                .environment(env)
                .addPhase(pg)
                .addUS(us)
                .firstPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getBirthPrefsFooterAd(Context context, String unitId, String env, String pg, String us) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot("birthprefs")
                .templateId("10062028")
                .environment(env)
                .addPhase(pg)
                .addUS(us)
                .secondPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getSleepToolHeaderAd(Context context, String unitId, String env, String pg, String us) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot("sleep-guide")
                .templateId("10056028")
                .environment(env)
                .addPhase(pg)
                .addUS(us)
                .firstPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getSleepToolFooterAd(Context context, String unitId, String env, String pg, String us) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot("sleep-guide")
                .templateId("10062028")
                .environment(env)
                .addPhase(pg)
                .addUS(us)
                .secondPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getFeedingToolHeaderAd(Context context, String unitId, String env, String pg, String us) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot("feeding-guide")
                .templateId("10056028")
                .environment(env)
                .addPhase(pg)
                .addUS(us)
                .firstPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }

    public static Advertisement getFeedingToolFooterAd(Context context, String unitId, String env, String pg, String us) {
        Advertisement advertisement = new Advertisement.Builder(context)
                .unitId(unitId)
                .type(0)
                .spot("feeding-guide")
                .templateId("10062028")
                .environment(env)
                .addPhase(pg)
                .addUS(us)
                .secondPos()
                .build();
        advertisement.loadAd();
        return advertisement;
    }
}
