/*
 * Holds the suspended state of CreateChecklistWorker.buildChecklist: three strings, a
 * ChecklistRequest, a start time, the last result and a state label. Resuming stores the result,
 * flags the label and calls buildChecklist again with null arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenvetix.pregbaby.ui.checklist.CreateChecklistWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CreateChecklistContinuation(
  val owner: CreateChecklistWorker,
  `continuation`: ContinuationImpl?,
) : ContinuationImpl(`continuation`) {
  /**
   * Only result and label are written in this class; this and the other slots are left to other
   * code.
   */
  public var firstArg: String? = null

  public var request: ChecklistRequest? = null

  public var secondArg: String? = null

  public var thirdArg: String? = null

  public var startedAt: Long = 0

  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return owner.buildChecklist(null, null, null, this)
  }
}
