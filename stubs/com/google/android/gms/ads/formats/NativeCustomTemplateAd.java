// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// the older (19.x) custom-template native ad. No loader here ever delivers one.
package com.google.android.gms.ads.formats;

import androidx.annotation.Nullable;

public interface NativeCustomTemplateAd {

    String getCustomTemplateId();

    @Nullable
    NativeAd.Image getImage(String assetName);

    @Nullable
    CharSequence getText(String assetName);

    void performClick(String assetName);

    void recordImpression();
}
