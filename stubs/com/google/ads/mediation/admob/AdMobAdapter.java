// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// the AdMob adapter class, used only as the key of a request's network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
