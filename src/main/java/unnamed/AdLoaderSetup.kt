package unnamed

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError

class AdLoaderSetup(
    private val userHandle: LifecycleBoundAdLoader,
    private val context: Context,
    private val listener: AdListenerHolder,
) {

    fun setup() {
        Logger2.debug("BCAds", DetachedSwitchTask(userHandle, 8))
        val waterfall = userHandle.waterfall

        // Banner sizes and custom format ids come from the same format list (a waterfall's requests,
        // else the request itself); formats of any other type contribute nothing.
        val formats = (waterfall as? Waterfall)?.requests ?: listOf(waterfall)
        val adSizes = formats.mapNotNull { (it as? Ad2)?.size }

        val customFormatIds = formats.flatMap { (it as? ContentHeader)?.templates ?: emptyList() }

        val loader = AdLoader.Builder(context, waterfall.adUnitId)
        // The banner view handler is registered only when at least one banner size exists.
        if (adSizes.isNotEmpty()) {
            loader.forAdManagerAdView(AdLoadedListener(userHandle, listener), *adSizes.toTypedArray())
        }
        for (formatId in customFormatIds) {
            loader.forCustomFormatAd(formatId, AdLoadedListener(userHandle, listener), null)
        }
        loader.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) = userHandle.deliverError(error, waterfall, listener)
        })
        val adLoader = loader.build()

        // The request's targeting, content URL and publisher-provided id are in the builder
        // already (the loader's targetingFor).
        adLoader.loadAd(userHandle.requestBuilder.build())
    }
}
