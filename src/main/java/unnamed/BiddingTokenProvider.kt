/*
 * Turns a callback-based token request into a suspending call, and acts as a load callback that
 * only logs how Vungle initialization ended; the remaining callbacks do nothing.
 */
package unnamed

import com.adsbynimbus.NimbusError
import com.vungle.ads.VungleError
import kotlinx.coroutines.suspendCancellableCoroutine

object BiddingTokenProvider : BiddingTokenSource, VungleLoadCallback {

    suspend fun fetchBiddingToken(): BiddingTokenResult? {
        // Suspends until the continuation handed to BiddingTokenCallback is resumed.
        val token = suspendCancellableCoroutine<String?> { continuation ->
            NimbusSdkCompanion.getBiddingToken(AppContextHolder.application(), BiddingTokenCallback(continuation))
        }
        // A null token gives a null result, not an empty extension.
        return token?.let { BiddingTokenResult(BiddingTokenExtension(null, it, null, 991)) }
    }

    override fun onAdResponse(response: AdResponse) {}

    override fun onError(e: VungleError) {
        AdsLogger.log("Error initializing Vungle: " + e.localizedMessage)
    }

    override fun onSuccess() {
        AdsLogger.log("Vungle successfully initialized")
    }

    override fun onError(e: NimbusError) {}
}
