package unnamed

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * The end of an interstitial load (AdManagerInterstitialLoader): the loaded ad, or the error, goes
 * through the loader to the listener, as BaseAdLoader delivers every ad it loads.
 */
class InterstitialLoadCallback(
    private val loader: AdManagerInterstitialLoader,
    private val listener: AdListenerHolder,
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        loader.deliverResult(interstitialAd, loader.adRequestData, listener)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.deliverError(loadAdError, loader.adRequestData, listener)
    }
}
