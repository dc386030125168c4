// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// an empty banner view. loadAd reports no fill to the AdListener on the main looper, so the
// view never shows an ad.
package com.google.android.gms.ads.admanager;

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
 * An empty banner view that never shows an ad. Each load ends in a posted no-fill, and destroy
 * drops that failure if it runs first.
 */
public class AdManagerAdView extends FrameLayout {

    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;
    private AppEventListener appEventListener;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    @Nullable
    public AdSize[] getAdSizes() {
        return adSizes;
    }

    public void setAdSize(AdSize adSize) {
        this.adSizes = new AdSize[] { adSize };
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAppEventListener(AppEventListener appEventListener) {
        this.appEventListener = appEventListener;
    }

    public void loadAd(AdManagerAdRequest request) {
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
