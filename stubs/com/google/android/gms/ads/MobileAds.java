// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// SDK start-up: there is nothing to start, no network is used.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** There is no ad inspector in this stand-in: logs the request instead. */
    public static void openDebugMenu(Context context, String adUnitId) {
        Log.i("MobileAds", "No debug menu in this build, ad unit " + adUnitId);
    }
}
