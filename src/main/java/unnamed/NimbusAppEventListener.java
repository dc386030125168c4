/*
 * Forwards Google Ad Manager app events from one ad view to the Nimbus dynamic-price renderer,
 * logging any exception it throws under the stored tag instead of letting it escape.
 */
package unnamed;

import com.adsbynimbus.google.DynamicPriceRenderer;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AppEventListener;

public final class NimbusAppEventListener implements AppEventListener {
    public final AdManagerAdView adView;
    public final String tag;

    public NimbusAppEventListener(AdManagerAdView adView, String tag) {
        this.adView = adView;
        this.tag = tag;
    }

    @Override // com.google.android.gms.ads.admanager.AppEventListener
    public final void onAppEvent(String str, String str2) {
        AdManagerAdView adManagerAdView = this.adView;
        // These null checks sit outside the try, so a null event name or value throws
        // NullPointerException to the caller rather than being logged.
        str.getClass();
        str2.getClass();
        try {
            DynamicPriceRenderer.handleEventForNimbus(adManagerAdView, str, str2);
        } catch (Exception e) {
            // "Nimbus. Unable to handle event"
            LazyValueFactory message = new LazyValueFactory(11);
            Logger2.logError(this.tag, e, message);
        }
    }
}
