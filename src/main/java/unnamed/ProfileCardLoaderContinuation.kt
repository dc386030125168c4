@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumption state for ProfileCardLoader.loadData: resuming stores the result, flags the label's
 * sign bit and returns owner.loadData(this).
 */
class ProfileCardLoaderContinuation(
  val owner: ProfileCardLoader,
  `continuation`: ContinuationImpl?,
) : ContinuationImpl(`continuation`) {
  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return owner.loadData(this)
  }
}
