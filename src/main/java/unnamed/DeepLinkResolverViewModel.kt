package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * The deep link resolver screen's view model (DeepLinkResolverActivity): resolves the referral
 * strategy the screen was opened with into the in-app URL to open, and hands the outcome to the
 * bound observer. An AppsFlyer link already carries the in-app URL; a Sailthru redirect is the
 * mail's tracking link, whose redirect target (its Location header) is the in-app URL.
 */
class DeepLinkResolverViewModel : ViewModel() {

    private val results = MutableSharedFlow<ResolveResult>(replay = 1)

    /** Delivers each outcome to [observer] while [owner] is alive; [trackingName] tags the log lines. */
    fun bind(owner: LifecycleOwner, observer: StateObserver<ResolveResult>, trackingName: String) {
        owner.lifecycleScope.launch {
            results.collect { result ->
                Logger.debug(trackingName) { "result: $result" }
                observer.render(result, false)
            }
        }
    }

    suspend fun resolveReferral(strategy: ReferralData) {
        val result = try {
            when (strategy) {
                is AppsFlyerData -> ResolvedAsUrl(strategy.url, strategy)
                is SailThruRedirect -> {
                    val target = withContext(Dispatchers.IO) { redirectTarget(strategy.url) }
                    if (target.isNullOrEmpty()) ResolveError else ResolvedAsUrl(target, strategy)
                }
                else -> ResolveNoop
            }
        } catch (e: Exception) {
            Logger.error("Deeplink.Resolver", e) { "Failed to resolve $strategy" }
            ResolveError
        }
        results.emit(result)
    }

    /** The Location the link redirects to, without following it; null when it does not redirect. */
    private fun redirectTarget(url: String): String? {
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            connection.instanceFollowRedirects = false
            connection.requestMethod = "GET"
            if (connection.responseCode in 300..399) connection.getHeaderField("Location") else null
        } finally {
            connection.disconnect()
        }
    }
}
