/*
 * A continuation for ChecklistRepository.load. On resume it stores the result, sets the sign bit
 * of label while keeping its lower bits, and calls load again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OwnerContinuationImpl(
  private val owner: ChecklistRepository,
  continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
  public var result: Any? = null
  public var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return owner.load(null, this)
  }
}
