package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate
import com.airbnb.deeplinkdispatch.BaseRegistry

/**
 * Routes a deep link through the app's registered deep links ([routes], as the splash screen's
 * DeepLinkDelegate does). The delegate starts a plain Intent or TaskStackBuilder that the matching
 * handler returns; a handler's [DeepLinkResult] (the router objects' buildRouterResult) comes back in
 * the route, for routeDeepLink to start; a link that no handler takes fails with the delegate's message.
 */
class DeepLinkRouterViewModel(private val routes: BaseRegistry) {

    /** The link's URI, as the router matches it. */
    fun buildInput(deepLink: String): Uri = deepLink.toUri()

    /** Dispatches [input] with the [extras] intent's extras (the router input among them) from [activity]. */
    fun route(activity: Activity, extras: Intent, input: Uri): RouterResult {
        val result = BaseDeepLinkDelegate(listOf(routes)).dispatchFrom(activity, Intent(extras).setData(input))
        return if (result.isSuccessful) RouterResult(true, result.methodResult as? DeepLinkResult ?: DeepLinkResult()) else RouterResult(false, message = result.error)
    }
}
