/*
 * Loads one Ad Manager banner. An AdLoader built for the configured unit and size hands each
 * received ad view to the callback holder, tagged with the unit's display name and refresh flag,
 * while AdListenerImpl receives the ad lifecycle events. The config's request builder then gets
 * custom targeting, a content URL and a publisher-provided ID, and only after that does the load
 * start.
 */
package unnamed

import android.content.Context

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest

suspend fun loadAdCoroutine(
    context: Context,
    adConfig: AdRequestState.Ready,
    adCallback: AdListenerHolder
) {
    Logger.d("BCAds") { adConfig.toString() }

    val managerAdView: AdSize = adConfig.ad.size
    val loader = AdLoader.Builder(context, adConfig.ad.adUnitId)
        .forAdManagerAdView({ ad ->
                                adCallback.notifyAdReceived(
                                    adUnit = adConfig.ad.origin.displayName,
                                    ad = ad,
                                    isRefresh = adConfig.isRefreshRequest
                                )
                            }, managerAdView)
        .withAdListener(
            AdListenerImpl(
                adConfig = adConfig,
                adCallback = adCallback
            )
        )
        .build()

    val requestBuilder: AdManagerAdRequest.Builder = adConfig.requestBuilder

    adConfig.ad.customTargeting.forEach { (key, value) ->
        requestBuilder.addCustomTargeting(key, value.joinWithCommas())
    }
    // An empty content URL falls back to the default config's URL; if that one is empty too, no
    // URL is set at all.
    val contentUrl = adConfig.ad.contentUrl.ifEmpty { AdRequestFactory.emptyConfig.defaultContentUrl }
    if (contentUrl.isNotEmpty()) {
        requestBuilder.setContentUrl(contentUrl)
    }
    adConfig.ad.publisherProvidedId?.let { requestBuilder.setPublisherProvidedId(it) }

    loader.loadAd(requestBuilder.build())
}
