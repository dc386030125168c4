// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// the older (19.x) banner view, empty. loadAd reports no fill to the AdListener on the main
// looper, so the view never shows an ad.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/**
 * An empty banner view of the older API that never shows an ad. A destroy before the posted
 * failure runs drops that failure.
 */
public final class PublisherAdView extends FrameLayout {

    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;
    private AppEventListener appEventListener;
    private boolean destroyed;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAppEventListener(AppEventListener appEventListener) {
        this.appEventListener = appEventListener;
    }

    /**
     * Checks neither the ad size nor the ad unit id, unlike the SDK, which throws
     * IllegalStateException. It ignores the request and always reports no fill (code 3).
     */
    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void recordManualImpression() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        appEventListener = null;
    }
}
