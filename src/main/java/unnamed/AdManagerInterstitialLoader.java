/*
 * Builds a Google Ad Manager interstitial request from the Interstitial held by this loader and
 * starts an asynchronous load. The result goes to an InterstitialLoadCallback that wraps this
 * loader and the caller's listener. The request carries custom targeting, an optional content URL
 * and an optional publisher-provided id.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdManagerInterstitialLoader extends BaseAdLoader {
    public final Interstitial adRequestData;

    public AdManagerInterstitialLoader(Interstitial adRequestData, MainTabActivity activity) {
        super(activity, false);
        this.adRequestData = adRequestData;
    }

    @Override
    public final void load(Context context, AdListenerHolder loadAdListener) {
        Interstitial interstitial = this.adRequestData;
        AdRequestFactory2.defaultConfig.onPause(interstitial);
        Logger2.log("BCAds", new LogMessageProvider(this, 16));
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        // Each targeting key keeps one entry, and its list of values is sent joined with commas.
        for (Map.Entry<String, List<String>> entry : interstitial.getTargeting().entrySet()) {
            builder.addCustomTargeting(entry.getKey(), StringUtils.joinWithCommas((List) entry.getValue()));
        }
        String contentUrl = interstitial.getContentUrl();
        // An empty content URL falls back to the shared emptyConfig URL. If that is also empty,
        // the request gets no content URL at all.
        if (contentUrl.length() == 0) {
            contentUrl = AdRequestFactory2.emptyConfig.contentUrl;
        }
        if (contentUrl.length() > 0) {
            builder.setContentUrl(contentUrl);
        }
        String publisherProvidedId = interstitial.getPublisherProvidedId();
        // The publisher-provided id is optional and is only set when non-null.
        if (publisherProvidedId != null) {
            builder.setPublisherProvidedId(publisherProvidedId);
        }
        AdManagerAdRequest request = builder.build();
        // The load runs asynchronously, so this method returns before any ad arrives. The outcome
        // reaches loadAdListener only through the callback.
        AdManagerInterstitialAd.load(context, interstitial.getAdUnitId(), request, new InterstitialLoadCallback(this, loadAdListener));
    }
}
