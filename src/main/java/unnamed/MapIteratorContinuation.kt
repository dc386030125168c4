/*
 * Holds the state of owner.process across suspensions, keeping its map, iterator, current entry,
 * lock and key alive. On resume, invokeSuspend stores the result, sets label's sign bit and
 * re-enters process with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapIteratorContinuation(val owner: MapIteratorOwner, completion: ContinuationImpl?) : ContinuationImpl(completion) {

  var pending: Map<*, *>? = null

  var iterator: Iterator<*>? = null

  var entry: IteratedEntry? = null

  var cursor: SyncLock? = null

  var result: Map<*, *>? = null

  var key: Any? = null

  var rawResult: Any? = null

  var label: Int = 0

  override fun invokeSuspend(rawResult: Result<Any?>): Any? {
    this.rawResult = rawResult.value
    label = label or Integer.MIN_VALUE
    return owner.process(this)
  }
}
