// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// told when an AdLoader delivers a banner; no loader here ever does.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface OnAdManagerAdViewLoadedListener {

    void onAdManagerAdViewLoaded(AdManagerAdView adView);
}
