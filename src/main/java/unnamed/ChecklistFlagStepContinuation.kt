/*
 * Keeps resumption state for ChecklistFlagStep.emit: on resume it stores the result, flags the
 * label and starts a new suspend lambda that calls owner.emit(null), with itself as completion,
 * returning that call's value or the suspension marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Invokes owner.emit with this continuation and keeps its last result and state label.
 */
class ChecklistFlagStepContinuation(
  val owner: ChecklistFlagStep,
  `continuation`: Continuation<Any?>?,
) : ContinuationImpl(`continuation`) {
  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // ORing with Int.MIN_VALUE sets only the sign bit, so the state number survives: label 2
    // becomes Int.MIN_VALUE + 2.
    label = label or Int.MIN_VALUE
    return (suspend { owner.emit(null) }).startCoroutineUninterceptedOrReturn(this)
  }
}
