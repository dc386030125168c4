// Stand-in for Amazon Publisher Services / DTB (com.amazon.android:aps-sdk), which no registry here serves:
// turns a bid into Ad Manager targeting. A bid carries nothing here, so the builder is plain.
package com.amazon.device.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class DTBAdUtil {

    private DTBAdUtil() {
    }

    public static AdManagerAdRequest.Builder createAdManagerAdRequestBuilder(DTBAdResponse response) {
        return new AdManagerAdRequest.Builder();
    }
}
