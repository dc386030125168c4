@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of one suspended load() call, so that load() can resume at the step kept in
 * label.
 */
class SuspendLoadContinuation(
    val repository: EventRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw outcome, a failure included, for the resumed call.
        this.result = result.value
        // The sign bit tells load() that it is being resumed.
        label = label or Int.MIN_VALUE
        return repository.load(null, this)
    }
}
