package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * The loader of a waterfall without a banner (AdRequestFactory2.createAdManagerRequest): loads
 * [waterfall] with the request [builder] for [lifecycleOwner]'s screen. The ad library here is a
 * stand-in that never fills, so every load ends in the no-fill error, delivered to the listener
 * through the base loader.
 */
class AdRequestHost(
    private val waterfall: Waterfall,
    lifecycleOwner: LifecycleOwner,
    private val builder: AdManagerAdRequest.Builder,
) : BaseAdLoader(lifecycleOwner, true) {

    override fun load(context: Context, adListenerHolder: AdListenerHolder) {
        AdLoader.Builder(context, waterfall.adUnitId)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    deliverError(error, waterfall, adListenerHolder)
                }
            })
            .build()
            .loadAd(builder.build())
    }
}
