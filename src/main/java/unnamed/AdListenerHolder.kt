package unnamed

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/**
 * Receives what an ad loader loaded for a request: a banner view, a native custom-format ad or an
 * interstitial, or null when nothing loaded. Subclasses take the kinds they show; the others are
 * dropped.
 */
open class AdListenerHolder {

    open fun onAdLoaded(view: AdManagerAdView?, position: AdItem, adLoader: BaseAdLoader) {
    }

    open fun onNativeAdLoaded(ad: ForwardingCustomFormatAd?, position: AdItem, adLoader: BaseAdLoader) {
    }

    open fun onInterstitialAdLoaded(ad: AdManagerInterstitialAd?, position: AdItem, adLoader: BaseAdLoader) {
    }

    fun deliverBanner(view: AdManagerAdView?, request: AdItem, adLoader: BaseAdLoader) {
        onAdLoaded(view, request, adLoader)
    }

    fun deliverNative(ad: ForwardingCustomFormatAd?, request: AdItem, adLoader: BaseAdLoader) {
        onNativeAdLoaded(ad, request, adLoader)
    }

    fun deliverInterstitial(ad: AdManagerInterstitialAd?, request: AdItem, adLoader: BaseAdLoader) {
        onInterstitialAdLoaded(ad, request, adLoader)
    }
}
