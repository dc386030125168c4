package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * The banner, native and waterfall rows' loader (AdRequestFactory2, LoadedAdViewHolder): bound to
 * [lifecycleOwner] (the base loader observes it, so a result after the screen is gone is dropped),
 * with [requestFor] giving the ad request to load for a context and [targetingFor] filling an ad
 * request builder with that request's targeting. AdLoaderSetup registers the request's banner sizes
 * and custom formats and hands a loaded ad (or the error) to the listener through the base loader.
 * The ad library here is a stand-in that never fills, so every load ends in the no-fill error.
 */
class LifecycleBoundAdLoader(
    lifecycleOwner: LifecycleOwner,
    private val requestFor: Function1<Any?, Any?>,
    private val targetingFor: Function1<Any?, Any?>,
) : BaseAdLoader(lifecycleOwner, true) {

    /** The request of the current load and its Ad Manager request. */
    lateinit var waterfall: AdItem
    lateinit var requestBuilder: AdManagerAdRequest.Builder

    override fun load(context: Context, adListenerHolder: AdListenerHolder) {
        waterfall = requestFor.invoke(context) as AdItem
        requestBuilder = AdManagerAdRequest.Builder()
        targetingFor.invoke(requestBuilder)
        AdLoaderSetup(this, context, adListenerHolder).setup()
    }
}
