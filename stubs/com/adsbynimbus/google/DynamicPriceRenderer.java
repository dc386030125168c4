// Stand-in for the Nimbus SDK's Google dynamic price renderer, which no registry here serves: no Nimbus ad is ever
// bid or rendered here, so no app event of a banner is Nimbus's.
package com.adsbynimbus.google;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class DynamicPriceRenderer {

    /** True when the banner's app event was Nimbus's and was handled: never here. */
    public static boolean handleEventForNimbus(AdManagerAdView view, String name, String info) {
        return false;
    }
}
