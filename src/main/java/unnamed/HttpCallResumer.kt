package unnamed

import kotlin.Result

/**
 * Completes the held future (kind 14) or resumes the held continuation with an HTTP call's response
 * or failure (TaggedHolder's former HTTP callback role).
 */
class HttpCallResumer {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 14 completes a future; every other kind resumes a continuation.
     */
    fun onFailure(call: HttpCall?, e: Throwable) {
        when (kind) {
            14 -> {
                (this.value as ResponseFuture).completeExceptionally(e)
            }
            else -> {
                val continuation = this.value as AwaitingContinuation
                continuation.resumeWith(Result.failure(e))
            }
        }
    }

    fun onResponse(call: HttpCall?, response: HttpResponse?) {
        when (kind) {
            14 -> {
                (this.value as ResponseFuture).complete(response)
            }
            else -> {
                val continuation = this.value as AwaitingContinuation
                continuation.resumeWith(Result.success(response))
            }
        }
    }
}
