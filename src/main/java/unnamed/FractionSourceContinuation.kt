/*
 * Resumption state for FractionSource.run: resuming stores the result, sets the label's sign bit
 * and returns source.run(this). The owner slot is never set here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FractionSourceContinuation(
  val source: FractionSource,
  `continuation`: ContinuationImpl?,
) : ContinuationImpl(`continuation`) {
  public var owner: FractionSource? = null

  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return source.run(this)
  }
}
