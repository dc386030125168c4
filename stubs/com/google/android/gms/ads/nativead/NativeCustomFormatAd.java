// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// a custom-format native ad and its listeners. No loader here ever delivers one.
package com.google.android.gms.ads.nativead;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

import java.util.List;

public interface NativeCustomFormatAd {

    List<String> getAvailableAssetNames();

    String getCustomFormatId();

    DisplayOpenMeasurement getDisplayOpenMeasurement();

    @Nullable
    NativeAd.Image getImage(String assetName);

    @Nullable
    CharSequence getText(String assetName);

    VideoController getVideoController();

    @Nullable
    MediaView getVideoMediaView();

    /** The ads here carry no media. */
    @Nullable
    default MediaContent getMediaContent() {
        return null;
    }

    void performClick(String assetName);

    void recordImpression();

    void destroy();

    interface DisplayOpenMeasurement {

        void setView(View view);

        boolean start();
    }

    interface OnCustomFormatAdLoadedListener {

        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {

        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
