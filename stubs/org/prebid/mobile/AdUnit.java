// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves:
// an ad unit whose demand fetch finds no bids: the listener hears NO_BIDS on the main looper and
// the ad object is left as it was. No network is used.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

public abstract class AdUnit {

    private final String configId;

    AdUnit(String configId) {
        this.configId = configId;
    }

    public void fetchDemand(Object adObject, OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(ResultCode.NO_BIDS));
    }
}
