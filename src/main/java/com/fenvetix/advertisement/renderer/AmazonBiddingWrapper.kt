/*
 * Runs an Amazon bidding round for the banner requests, then hands off to another renderer. loadAd
 * maps each Banner request's size to a DTBAdSize and sends one DTBAdRequest for all of them. On
 * success or failure it builds an AdManagerAdRequest.Builder, passes it to rendererProvider, and
 * calls loadAd on the renderer it returns with the same context and listener. On success the
 * builder carries the bid targeting. On failure it is a plain builder, so the ad load still goes
 * ahead.
 */
package com.fenvetix.advertisement.renderer

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest

internal class AmazonBiddingWrapper(
    private val requests: List<AdRequest>,
    lifecycleOwner: LifecycleOwner,
    private val rendererProvider: (AdManagerAdRequest.Builder) -> AdRenderer,
) : AdRenderer(lifecycleOwner, false) {
    override fun loadAd(context: Context, listener: AdRendererListener) {
        if (Advertisement.LOGS_ENABLED) {
            Log.i("BCAds", "Amazon bidding request")
        }
        val dtbAdRequest = DTBAdRequest()
        val dtbAdSizes = mutableListOf<DTBAdSize>()
        // Requests that are not banners are skipped here and add no bid sizes.
        for (adRequest in requests) {
            if (adRequest !is AdRequest.Banner) {
                continue
            }
            when (adRequest.adSize) {
                AdSize.BANNER -> dtbAdSizes.add(
                    DTBAdSize(
                        AdSize.BANNER.width,
                        AdSize.BANNER.height,
                        BANNER_SLOT_UUID
                    )
                )
                AdSize.MEDIUM_RECTANGLE, AdSize.FLUID -> {
                    // fluid requests are bid as medium rectangles
                    dtbAdSizes.add(
                        DTBAdSize(
                            AdSize.MEDIUM_RECTANGLE.width,
                            AdSize.MEDIUM_RECTANGLE.height,
                            MEDIUM_RECTANGLE_SLOT_UUID
                        )
                    )
                }
                AdSize.FLUID -> {
                    dtbAdSizes.add(
                        DTBAdSize(
                            AdSize.FLUID.width,
                            AdSize.FLUID.height,
                            MEDIUM_RECTANGLE_SLOT_UUID
                        )
                    )
                }
                else -> {
                    // error() throws IllegalStateException. One banner of any unlisted size, such
                    // as AdSize.LEADERBOARD, aborts the whole loadAd before any bid is sent, and
                    // no renderer is created.
                    error("Unsupported ad size: ${adRequest.adSize}")
                }
            }
        }
        // All collected sizes go into one bid request through the spread operator; if no request
        // was a banner, the array is empty.
        dtbAdRequest.setSizes(*dtbAdSizes.toTypedArray())
        dtbAdRequest.loadAd(object : DTBAdCallback {
            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                if (Advertisement.LOGS_ENABLED) {
                    Log.d("BCAds", "Amazon bidding request SUCCESS")
                }
                // DTBAdUtil turns the bid response into a builder that already holds the bid
                // targeting; the renderer adds its own extras on top of it.
                val adManagerAdRequestBuilder =
                    DTBAdUtil.createAdManagerAdRequestBuilder(dtbAdResponse)
                // The renderer is a local; the wrapper keeps no reference to it after starting its
                // load.
                val renderer = rendererProvider(adManagerAdRequestBuilder)
                renderer.loadAd(context, listener)
            }

            override fun onFailure(adError: AdError) {
                if (Advertisement.LOGS_ENABLED) {
                    Log.w("BCAds", "Amazon bidding request FAILURE: ${adError.code}, ${adError.message}")
                }
                // A fresh builder with no bid targeting lets the ad load proceed as if no bidding
                // had run.
                val renderer = rendererProvider(AdManagerAdRequest.Builder())
                renderer.loadAd(context, listener)
            }
        })
    }

    companion object {
        /**
         * Slot ids sent with each DTBAdSize; MEDIUM_RECTANGLE_SLOT_UUID serves both
         * medium-rectangle and fluid banners.
         */
        private const val BANNER_SLOT_UUID = "AMAZON_BANNER_SLOT_UUID"
        private const val MEDIUM_RECTANGLE_SLOT_UUID = "AMAZON_MEDIUM_RECTANGLE_SLOT_UUID"
    }
}
