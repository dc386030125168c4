// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// loads banners and custom-format native ads for one ad unit. A load is logged (tag "Ads": the unit, the
// banner sizes, the custom formats and the request) and reports no fill through the AdListener given to
// the builder, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdLoader {

    private final String adUnitId;
    private final List<AdSize> adSizes;
    private final List<String> customFormatIds;
    @Nullable private final AdListener adListener;
    private boolean loading;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.adSizes = builder.adSizes;
        this.customFormatIds = builder.customFormatIds;
        this.adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdManagerAdRequest request) {
        loading = true;
        Log.d("Ads", "loadAd " + adUnitId + " sizes=" + adSizes + " formats=" + customFormatIds + " " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {

        final String adUnitId;
        final List<AdSize> adSizes = new ArrayList<>();
        final List<String> customFormatIds = new ArrayList<>();
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... sizes) {
            adSizes.addAll(Arrays.asList(sizes));
            return this;
        }

        public Builder forCustomFormatAd(String customFormatId,
                                         NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
                                         @Nullable NativeCustomFormatAd.OnCustomClickListener clickListener) {
            customFormatIds.add(customFormatId);
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
