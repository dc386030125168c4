/*
 * Loads one Ad Manager banner after asking Prebid for demand. loadAd creates the AdManagerAdView,
 * stores it in adView and attaches a listener that routes load success or failure to the inherited
 * deliverAd or deliverError. It then fills the constructor's builder with the request's targeting,
 * non-empty content URL and optional publisher-provided id, and builds it. The built request goes
 * to Prebid's fetchDemand, whose callback loads the view. If fetchDemand throws, the view loads
 * the request directly.
 */
package com.fenvetix.advertisement.renderer

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.describe
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerBaseAdUnit
import org.prebid.mobile.ResultCode
import org.prebid.mobile.Signals

internal class BannerAdRenderer(
    private val request: AdRequest.Banner,
    lifecycleOwner: LifecycleOwner,
    private val requestBuilder: AdManagerAdRequest.Builder
) : AdRenderer(lifecycleOwner, true) {

    private var adView: AdManagerAdView? = null

    override fun loadAd(context: Context, listener: AdRendererListener) {
        if (Advertisement.LOGS_ENABLED) {
            Log.i("BCAds", "Banner ad request: ${request.describe()}")
        }
        // create AdView
        val adView = AdManagerAdView(context).apply {
            setAdSizes(request.adSize)
            adUnitId = request.adUnitId
        }
        // The field keeps the view on the instance, but the listener and the load calls below use
        // the local view.
        this.adView = adView
        // register listener
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                deliverAd(adView, request, listener)
            }

            override fun onAdFailedToLoad(error: LoadAdError?) {
                deliverError(error, request, listener)
            }
        }
        // build request
        val builder = requestBuilder
        // The builder comes from the constructor and is changed in place, so whatever it already
        // holds stays in the built request alongside these extras.
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, request.targetingBundle)
        // An empty content URL is left unset rather than passed to the builder.
        if (request.contentUrl.isNotEmpty()) {
            builder.setContentUrl(request.contentUrl)
        }
        request.publisherProvidedId?.let {
            builder.setPublisherProvidedId(it)
        }
        val adRequest = builder.build()
        // create PrebidAdUnit for prebid server demand fetch
        val prebidAdUnit = BannerAdUnit(request.prebidConfigId, request.adSize.width, request.adSize.height)
        val prebidParameters = BannerBaseAdUnit.Parameters()
        // Tells Prebid that the creative may use MRAID versions 1, 2 and 3.
        prebidParameters.api = listOf(Signals.Api.MRAID_1, Signals.Api.MRAID_2, Signals.Api.MRAID_3)
        prebidAdUnit.setParameters(prebidParameters)

        try {
            // The callback uses the result code only for logging, so the banner loads whether or
            // not Prebid returned demand.
            prebidAdUnit.fetchDemand(adRequest) {
                loadAdAfterDemand(adView, adRequest, it)
            }
        } catch (throwable: Throwable) {
            // fall back to loading without prebid demand
            adView.loadAd(adRequest)
        }
    }

    /**
     * Runs as the fetchDemand callback; every result code leads to the same loadAd call on the
     * view.
     */
    private fun loadAdAfterDemand(
        adView: AdManagerAdView,
        adRequest: AdManagerAdRequest,
        resultCode: ResultCode
    ) {
        if (Advertisement.LOGS_ENABLED) {
            Log.i("BCAds", "Banner ad request, PREBID fetch status: $resultCode")
        }
        adView.loadAd(adRequest)
    }
}
