/*
 * Continuation for a suspending NotificationSettingsUseCase call: each resumption stores the
 * incoming result, sets the label's sign bit, and calls the owner's invoke again with this object
 * as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class WorkContinuation(
  val owner: NotificationSettingsUseCase,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var result: Result<Any?> = Result.success(null)
  var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit marks a resumption of the owner's suspended call
    label = label or Int.MIN_VALUE
    return owner.invoke(null, this)
  }
}
