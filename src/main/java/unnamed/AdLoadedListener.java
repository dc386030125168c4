package unnamed;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Handles both banner and custom-format ad loads. Each is forwarded to the same onAdLoaded with
 * the builder's ad unit id and callback.
 */
public final class AdLoadedListener implements OnAdManagerAdViewLoadedListener, NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
    public final JsonUtils callback;
    public final AdRequestBuilder2 adManagerListener;

    public AdLoadedListener(AdRequestBuilder2 manager, JsonUtils listener) {
        super();
        this.adManagerListener = manager;
        this.callback = listener;
    }

    @Override // com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
    public void onAdManagerAdViewLoaded(AdManagerAdView adManagerAdView) {
        // Only banner views get an app event listener. It is attached before the view is handed
        // on.
        adManagerAdView.setAppEventListener(new NimbusAppEventListener(adManagerAdView, "BCAds_Waterfall"));
        AdRequestBuilder2 adManagerListener = this.adManagerListener;
        adManagerListener.onAdLoaded(adManagerAdView, adManagerListener.adUnitId, this.callback);
    }

    @Override
    public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
        AdRequestBuilder2 adManagerListener = this.adManagerListener;
        adManagerListener.onAdLoaded(nativeCustomFormatAd, adManagerListener.adUnitId, this.callback);
    }
}
