/*
 * Loads a banner ad through the Nimbus client when the first non-fluid Ad2 slot allows it. It
 * hands off to the fallback loader in every other case: no such slot, Nimbus disabled on that
 * slot, or an exception while starting the request. For a Nimbus request it sizes the first
 * impression's banner from the slot's AdSize. If the slot list also holds a ContentHeader, it
 * attaches native asset requests to that same impression's extras. The Nimbus result goes to
 * NimbusAdLoadListener together with the caller's listener.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class NimbusBannerLoader(
    val adSlots: List<AdItem>,
    lifecycleOwner: LifecycleOwner2,
    val requestBuilder: AdManagerAdRequest.Builder,
    val fallbackLoader: AdFallbackLoader
) : BaseAdLoader(lifecycleOwner, false) {

    override fun load(context: Context, listener: AdListenerHolder) {
        Logger2.debug("BCAds", IndexedValueSupplier(24))
        // Only the first Ad2 whose size isn't FLUID is used; later slots are ignored.
        val adSlot: Ad2? = adSlots.firstOrNull { it is Ad2 && it.size != AdSize.FLUID } as? Ad2
        if (adSlot != null) {
            val adSize = adSlot.size
            if (adSlot.nimbusEnabled) {
                val position = adSlot.position
                // Any size other than BANNER is requested as a medium rectangle.
                val adFormat = if (adSize == AdSize.BANNER) AdFormat.BANNER else AdFormat.MEDIUM_RECTANGLE
                val nimbusRequest = NimbusAdRequest(position)
                val auctionRequest = nimbusRequest.request
                val impression = auctionRequest.impressions[0]
                impression.banner = NimbusBannerSize(adFormat.width!!, adFormat.height, apis = NimbusAdRequest.DEFAULT_APIS)
                nimbusRequest.setEnumValue(AdPresentation.Inline)
                if (adSlots.firstOrNull { it is ContentHeader } != null) {
                    val adPlacement = when (adSize) {
                        AdSize.BANNER -> AdPlacement.Small
                        AdSize.MEDIUM_RECTANGLE -> AdPlacement.Medium
                        else -> AdPlacement.Medium
                    }
                    val nativeImpression = auctionRequest.impressions[0]
                    // Existing extras and settings are reused when present, so only extra is
                    // cleared and body replaced; otherwise fresh ones are created.
                    val adExtras = nativeImpression.extras ?: AdExtras(0f, null, null, null, null, null)
                    adExtras.extra = null
                    val settingsHolder = adExtras.settings ?: SettingsHolder(null)
                    // Four native assets numbered 1 to 4: a title, an image sized to the
                    // placement's format, a data asset and a video asset.
                    val assets = buildList {
                        add(Envelope(1, title = TitleAsset(140)))
                        add(
                            Envelope(
                                2,
                                image = ImageAsset(3, adPlacement.adFormat.width, adPlacement.adFormat.height, null, null)
                            )
                        )
                        add(Envelope(3, data = DataAsset(2, 25)))
                        add(Envelope(4, video = VideoAsset(null, 1, 60, null)))
                    }
                    val body = AdRequestBody("1.2", null, null, null, assets)
                    settingsHolder.body = body
                    adExtras.settings = settingsHolder
                    nativeImpression.extras = adExtras
                }
                // An exception while getting the client or starting the request sends loading to
                // the fallback loader instead.
                try {
                    val client = nimbusClient.value as com.adsbynimbus.b
                    val nimbusAdLoadListener = NimbusAdLoadListener(this, context, listener)
                    client.a(context, nimbusRequest, nimbusAdLoadListener)
                    return
                } catch (e2: Exception) {
                    Logger2.error("BCAds", e2, IndexedValueSupplier(26))
                    fallbackLoader.loader.load(context, listener)
                    return
                }
            }
        }
        Logger2.debug("BCAds", IndexedValueSupplier(25))
        fallbackLoader.loader.load(context, listener)
    }

    companion object {
        @JvmField
        val nimbusClient = lazy(IndexedValueSupplier(23))

        @JvmField
        val priceBuckets = PriceBuckets(
            arrayOf(
                ClampedRange(0, 500, 1),
                ClampedRange(500, 2000, 5),
                ClampedRange(2000, 5000, 50)
            )
        )
    }
}
