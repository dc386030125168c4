// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// a native ad; only its Image type is used by the app.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class NativeAd {

    public abstract static class Image {

        @Nullable
        public abstract Drawable getDrawable();
    }
}
