/*
 * Passes loaded ads from Google Mobile Ads back to a LifecycleBoundAdLoader, which delivers them
 * with its waterfall to the stored callback holder. Banner views also get an app-event listener
 * before delivery.
 */
package unnamed;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Handles both banner and custom-format ad loads. Each is delivered by the loader for its request
 * to the callback.
 */
public final class AdLoadedListener implements OnAdManagerAdViewLoadedListener, NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
    public final AdListenerHolder callback;
    public final LifecycleBoundAdLoader adManagerListener;

    public AdLoadedListener(LifecycleBoundAdLoader manager, AdListenerHolder listener) {
        super();
        this.adManagerListener = manager;
        this.callback = listener;
    }

    @Override // com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
    public void onAdManagerAdViewLoaded(AdManagerAdView adManagerAdView) {
        // Attached before deliverResult, so the view already has its app-event listener, tagged
        // with the waterfall label, when the loader hands it on.
        adManagerAdView.setAppEventListener(new NimbusAppEventListener(adManagerAdView, "BCAds_Waterfall"));
        LifecycleBoundAdLoader adManagerListener = this.adManagerListener;
        // The loader's waterfall field is read at delivery time, not captured when this listener
        // was built.
        adManagerListener.deliverResult(adManagerAdView, adManagerListener.waterfall, this.callback);
    }

    @Override
    public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
        LifecycleBoundAdLoader adManagerListener = this.adManagerListener;
        adManagerListener.deliverResult(nativeCustomFormatAd, adManagerListener.waterfall, this.callback);
    }
}
