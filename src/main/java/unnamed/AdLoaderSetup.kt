package unnamed

import android.content.Context
import com.google.android.gms.ads.AdLoader

class AdLoaderSetup(
    private val userHandle: UserHandle,
    private val context: Context,
    private val listener: AdListenerHolder,
) {

    fun setup() {
        Logger2.debug("BCAds", DetachedSwitchTask(userHandle, 8))
        val waterfall = userHandle.waterfall

        // Banner sizes and custom format ids come from the same format list; formats of any other
        // type contribute nothing.
        val adSizes = waterfall.formats.mapNotNull { (it as? BannerAdFormat)?.adSize }

        val customFormatIds = waterfall.formats.flatMap { (it as? CustomAdFormat)?.formatIds ?: emptyList() }

        val loader = AdLoader.Builder(context, waterfall.adUnitId)
        // The banner view handler is registered only when at least one banner size exists.
        if (adSizes.isNotEmpty()) {
            loader.forAdManagerAdView(AdLoadedListener(userHandle, listener), *adSizes.toTypedArray())
        }
        for (formatId in customFormatIds) {
            loader.forCustomFormatAd(formatId, AdLoadedListener(userHandle, listener), null)
        }
        loader.withAdListener(AdEventListener(userHandle, listener, 2))
        val adLoader = loader.build()

        val request = userHandle.requestBuilder
        for ((key, values) in waterfall.headers.entries) {
            request.addCustomTargeting(key, values.toList())
        }

        var contentUrl = waterfall.name
        // An empty waterfall name falls back to the default config's content URL, and the URL is
        // set only if that is non-empty too.
        if (contentUrl.isEmpty()) {
            contentUrl = AdRequestFactory2.emptyConfig.contentUrl
        }
        if (contentUrl.length > 0) {
            request.setContentUrl(contentUrl)
        }

        val publisherProvidedId = waterfall.link
        if (publisherProvidedId != null) {
            request.setPublisherProvidedId(publisherProvidedId)
        }

        adLoader.loadAd(request.build())
    }
}
