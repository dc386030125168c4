// Stand-in for Amazon Publisher Services / DTB (com.amazon.android:aps-sdk), which no registry here serves:
// a bid request for the given slot sizes. loadAd reports no bid (NO_FILL) to the callback on
// the main looper; no network is used.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {

    private final List<DTBAdSize> sizes = new ArrayList<>();

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        this.sizes.addAll(Arrays.asList(sizes));
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No bid for " + sizes)));
    }
}
