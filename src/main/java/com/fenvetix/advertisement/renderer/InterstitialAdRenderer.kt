/*
 * Loads one Ad Manager interstitial with no bidding step. loadAd builds a fresh request from the
 * request's targeting bundle, non-empty content URL and optional publisher-provided id. It then
 * calls AdManagerInterstitialAd.load, whose callback passes the loaded ad or the error, together
 * with the same request and listener, to the inherited deliverAd or deliverError.
 */
package com.fenvetix.advertisement.renderer

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.describe
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * Unlike the banner renderers, it takes no builder and creates its own, so no outside bid
 * targeting reaches this request.
 */
internal class InterstitialAdRenderer(
    private val request: AdRequest.Interstitial,
    lifecycleOwner: LifecycleOwner
) : AdRenderer(lifecycleOwner, false) {

    override fun loadAd(context: Context, listener: AdRendererListener) {
        if (Advertisement.LOGS_ENABLED) {
            Log.i("BCAds", "Interstitial ad request: ${request.describe()}")
        }
        // build request
        val builder = AdManagerAdRequest.Builder()
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, request.targetingBundle)
        // A blank content URL is skipped, as in the banner renderer.
        if (request.contentUrl.isNotEmpty()) {
            builder.setContentUrl(request.contentUrl)
        }
        request.publisherProvidedId?.let {
            builder.setPublisherProvidedId(it)
        }
        // load ad
        AdManagerInterstitialAd.load(
            context,
            request.adUnitId,
            builder.build(),
            object : AdManagerInterstitialAdLoadCallback() {

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    deliverAd(interstitialAd, request, listener)
                }

                // Failure is routed with the same request and listener as success.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    deliverError(loadAdError, request, listener)
                }
            })
    }
}
