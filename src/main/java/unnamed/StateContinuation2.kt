/*
 * Keeps the suspended state and mutex of MutexGuardedCounter.update. On resume it stores the
 * result, sets label's sign bit and calls update again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation2(val owner: MutexGuardedCounter, completion: ContinuationImpl?) : ContinuationImpl(completion) {

  var state: Any? = null

  var mutex: SyncLock? = null

  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    label = label or Integer.MIN_VALUE
    return owner.update(null, this)
  }
}
