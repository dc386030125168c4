/*
 * Holds suspension state for WelcomeScreenAbTest.selectVariant. On resume it stores the result,
 * sets the label's top bit and calls selectVariant again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LookupContinuation(
    val owner: WelcomeScreenAbTest,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

  var key: String? = null
  var result: Any? = null
  var label = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    this.label = this.label or Int.MIN_VALUE
    return owner.selectVariant(null, this)
  }
}
