package unnamed;

import android.view.View;

/**
 * A tap on one asset view of a custom-format native ad: reports the click on that asset (its key)
 * to the ad, which logs it and forwards it to the ad SDK. kind tells the asset views of
 * NativeAdViewFactory's layouts apart (0 to 26); each does the same.
 */
public final class NativeAdClickListener implements View.OnClickListener {
    public final ForwardingCustomFormatAd nativeAd;
    public final String key;
    public final int kind;

    public NativeAdClickListener(ForwardingCustomFormatAd nativeAd, String key, int kind) {
        this.nativeAd = nativeAd;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.nativeAd.performClick(this.key);
    }
}
