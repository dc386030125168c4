/*
 * Loads several banner and native custom-format requests that share one ad unit through a single
 * AdLoader. loadAd checks that the ad unit ids match and registers each Banner size and each
 * Native template on the AdLoader.Builder. Each loaded view or custom-format ad is routed to the
 * inherited deliverAd; a failure is reported for every request. One AdManagerAdRequest is built
 * from the chosen targeting bundle and the first request's content URL and id. If any Banner is
 * present, Prebid fetchDemand runs for that banner before the loader loads; otherwise the loader
 * loads at once.
 */
package com.fenvetix.advertisement.renderer

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.describe
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerBaseAdUnit
import org.prebid.mobile.ResultCode
import org.prebid.mobile.Signals

internal class MultipleRequestsAdRenderer(
    private val requests: List<AdRequest>,
    lifecycleOwner: LifecycleOwner,
    private val requestBuilder: AdManagerAdRequest.Builder
) : AdRenderer(lifecycleOwner, true) {

    override fun loadAd(context: Context, listener: AdRendererListener) {
        if (Advertisement.LOGS_ENABLED) {
            requests.forEachIndexed { index, request ->
                Log.i("BCAds", "MultipleRequests request #$index: ${request.describe()}")
            }
        }
        // first() throws NoSuchElementException on an empty list, so at least one request is
        // required.
        val adUnitId: String = requests.first().adUnitId
        // require throws IllegalArgumentException when ids differ; two requests for units A and B
        // fail here before anything is registered or loaded.
        require(requests.all { it.adUnitId == adUnitId }) {
            "Requests with different ad unit ids"
        }
        // create AdLoader builder
        val builder = AdLoader.Builder(context, adUnitId)
        // specify desired formats
        requests.forEachIndexed { index, adRequest ->
            if (Advertisement.LOGS_ENABLED) {
                Log.i("BCAds", "MultipleRequests request #$index")
            }
            // Html, Interstitial and Video requests throw IllegalStateException while the loader
            // is still being configured, so nothing loads.
            when (adRequest) {
                is AdRequest.Banner -> {
                    // Each banner registers its own size, and its callback delivers the view with
                    // the banner request that registered it.
                    builder.forAdManagerAdView({
                        deliverBannerView(adRequest, this, listener, it)
                    }, adRequest.adSize)
                }
                is AdRequest.Native -> {
                    // Every template id of a native request is registered separately, and all of
                    // them deliver against the same Native request; the null argument is the
                    // custom click listener.
                    adRequest.templates.forEach { template ->
                        builder.forCustomFormatAd(
                            template,
                            {
                                deliverCustomFormatAd(this, adRequest, listener, it)
                            },
                            null
                        )
                    }
                }
                is AdRequest.Html, is AdRequest.Interstitial, is AdRequest.Video -> error("Not supported")
            }
        }
        // assign listener
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError?) {
                // One failure from the shared loader is reported once per request, so three
                // requests give three deliverError calls with the same error.
                requests.forEach { request -> deliverError(error, request, listener) }
            }
        })
        // create loader
        val loader = builder.build()
        // build ad request, add targeting args
        val requestBuilder = this.requestBuilder
        // Only one targeting bundle can be attached, so resolveTargetingBundle picks it from all
        // the requests.
        requestBuilder.addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                resolveTargetingBundle(requests)
        )
        // Content URL and publisher-provided id come from the first request only; the id is set
        // only when that request has one.
        firstContentUrl(requests)?.let { requestBuilder.setContentUrl(it) }
        firstPublisherProvidedId(requests)?.let { requestBuilder.setPublisherProvidedId(it) }
        val adRequest = requestBuilder.build()
        // if there is a banner ad request of any type, fetch demand
        val bannerAdRequest = requests.find { it is AdRequest.Banner } as AdRequest.Banner?
        if (bannerAdRequest == null) {
            // With no banner there is no Prebid step, and the loader loads the built request
            // immediately.
            loader.loadAd(adRequest)
        } else {
            // create PrebidAdUnit for prebid server demand fetch
            val prebidAdUnit = BannerAdUnit(bannerAdRequest.prebidConfigId, bannerAdRequest.adSize.width, bannerAdRequest.adSize.height)
            // Only the first Banner request feeds Prebid, with its config id and size; any other
            // banners get no fetch of their own.
            val prebidParameters = BannerBaseAdUnit.Parameters()
            // Declares MRAID versions 1 to 3 as supported, as the single banner renderer does.
            prebidParameters.api = listOf(Signals.Api.MRAID_1, Signals.Api.MRAID_2, Signals.Api.MRAID_3)
            prebidAdUnit.setParameters(prebidParameters)

            // If fetchDemand throws, the catch loads the same request without waiting for demand.
            try {
                prebidAdUnit.fetchDemand(adRequest) {
                    loadAfterDemand(loader, adRequest, it)
                }
            } catch (throwable: Throwable) {
                // fall back to loading without prebid demand
                loader.loadAd(adRequest)
            }
        }
    }

    /**
     * Fallback order is the first FLUID banner's bundle, then the first native request's, then the
     * first request's. For example, [Banner 300x250, Native, Banner FLUID] takes the FLUID
     * banner's bundle. A found request whose bundle is null also falls through to the next choice
     * because of ?:.
     */
    private fun resolveTargetingBundle(
        requests: List<AdRequest>
    ): Bundle? {
        // prefer fluid banner ad request
        return requests.find { request ->
            request is AdRequest.Banner && request.adSize == AdSize.FLUID
        }?.targetingBundle ?:
        // prefer native request
        requests.find { request ->
            request is AdRequest.Native
        }?.targetingBundle ?:
        // otherwise use targeting info from first request
        requests.first().targetingBundle
    }

    private fun firstContentUrl(requests: List<AdRequest>): String? {
        // just take it from the first request
        return requests.firstOrNull()?.contentUrl
    }

    private fun firstPublisherProvidedId(requests: List<AdRequest>): String? {
        // just take it from the first request
        return requests.firstOrNull()?.publisherProvidedId
    }

    /**
     * Applies the requesting banner's size to the loaded view, then delivers it through the
     * renderer passed in, which is the instance running loadAd.
     */
    private fun deliverBannerView(
        adRequest: AdRequest.Banner,
        adRenderer: MultipleRequestsAdRenderer,
        adRendererListener: AdRendererListener,
        adManagerAdView: AdManagerAdView
    ) {
        adManagerAdView.setAdSize(adRequest.adSize)
        adRenderer.deliverAd(adManagerAdView, adRequest, adRendererListener)
    }

    private fun deliverCustomFormatAd(
        adRenderer: MultipleRequestsAdRenderer,
        adRequest: AdRequest.Native,
        adRendererListener: AdRendererListener,
        nativeCustomFormatAd: NativeCustomFormatAd
    ) {
        // Forwards the custom-format ad with its Native request so the listener can match it to
        // that request.
        adRenderer.deliverAd(nativeCustomFormatAd, adRequest, adRendererListener)
    }

    /**
     * Logs the Prebid result and loads regardless of it, as the banner renderer's callback does.
     */
    private fun loadAfterDemand(loader: AdLoader, adRequest: AdManagerAdRequest, resultCode: ResultCode) {
        if (Advertisement.LOGS_ENABLED) {
            Log.i("BCAds", "MultipleRequests, PREBID fetch status: $resultCode")
        }
        loader.loadAd(adRequest)
    }

}
