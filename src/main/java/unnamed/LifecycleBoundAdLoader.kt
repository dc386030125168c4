package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * The checklist screens' banner loader (AdRequestFactory2): bound to [lifecycleOwner] (the base
 * loader observes it, so a result after the screen is gone is dropped), with [requestFor] giving
 * the ad request to load for a context and [targetingFor] filling an ad request builder with that
 * request's targeting. The ad library here is a stand-in that never fills, so every load ends in
 * the no-fill error, delivered to the listener through the base loader.
 */
class LifecycleBoundAdLoader(
    lifecycleOwner: LifecycleOwner,
    private val requestFor: Function1<Any?, Any?>,
    private val targetingFor: Function1<Any?, Any?>,
) : BaseAdLoader(lifecycleOwner, true) {

    override fun load(context: Context, adListenerHolder: AdListenerHolder) {
        val request = requestFor.invoke(context) as AdItem
        val builder = AdManagerAdRequest.Builder()
        targetingFor.invoke(builder)
        AdLoader.Builder(context, request.adUnitId)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    deliverError(error, request, adListenerHolder)
                }
            })
            .build()
            .loadAd(builder.build())
    }
}
