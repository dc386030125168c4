/*
 * Continuation that re-enters BabyNamesViewModel.pickRandomName with itself, keeping the state
 * label and the last result between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes BabyNamesViewModel.pickRandomName; the sign bit of label marks a resumed call
class ReminderWorkerContinuation(
    private val owner: BabyNamesViewModel,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {

    var label = 0

    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.label = this.label.or(Int.MIN_VALUE)
        // Stored before re-entry so pickRandomName can read the value it was suspended on.
        this.result = result
        return owner.pickRandomName(this)
    }
}
