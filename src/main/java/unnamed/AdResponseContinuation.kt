/*
 * Bridges listener callbacks into a coroutine: a response resumes the wrapped continuation with
 * success, and an error resumes it with that error as a failure.
 */
package unnamed

import com.adsbynimbus.NimbusError
import kotlin.Result
import kotlin.coroutines.Continuation

class AdResponseContinuation(
    val continuation: Continuation<AdResponse>,
) : NimbusErrorListener {

    override fun onAdResponse(response: AdResponse) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onError(e: NimbusError) {
        continuation.resumeWith(Result.failure(e))
    }
}
