/*
 * Builds one Google Ad Manager request from AdRequestData and starts loading it, with results
 * reaching the given callback through listeners. Custom targeting, the content URL and the
 * publisher-provided id are set first. An AdLoader is then built for the ad unit, registering one
 * custom format per id, and loadAd sends the request.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class LoadAdsLambda(
    private val context: Context,
    private val adData: AdRequestData,
    private val callback: AdListenerHolder,
) {
    operator fun invoke(scope: CoroutineScopeHolder) {
        Logger2.log("AppAds") { "loadAd() called with params: $adData" }

        val builder = AdManagerAdRequest.Builder()
        val adManagerParams = adData.params
        for (entry in adManagerParams.customTargeting.entries) {
            builder.addCustomTargeting(entry.key, entry.value.joinWithCommas())
        }

        // An empty content URL falls back to the shared empty config's URL. If that is also empty,
        // no content URL is set.
        val url = adManagerParams.contentUrl.ifEmpty { AdRequestFactory2.emptyConfig.contentUrl }
        if (url.isNotEmpty()) {
            builder.setContentUrl(url)
        }

        val publisherProvidedId = adManagerParams.publisherProvidedId
        if (publisherProvidedId != null) {
            builder.setPublisherProvidedId(publisherProvidedId)
        }

        val request = builder.build()

        val adLoaderBuilder = AdLoader.Builder(context.applicationContext, adManagerParams.adUnitId)
        for (templateID in adManagerParams.customFormatIds) {
            adLoaderBuilder.forCustomFormatAd(
                templateID,
                CustomFormatAdListener(16, adData, callback),
                null
            )
        }

        adLoaderBuilder.withAdListener(AdLoadListener(adData, callback, 1))

        val adLoader = adLoaderBuilder.build()
        adLoader.loadAd(request)
    }
}
