/*
 * Resumes BiddingTokenProvider.fetchBiddingToken by recording the result, setting the label's sign
 * bit and re-entering fetchBiddingToken with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ObserveContinuation(
    val owner: BiddingTokenProvider,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

  var result: Any? = null
  var label = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    this.label = this.label or Int.MIN_VALUE
    return owner.fetchBiddingToken(this)
  }

}
