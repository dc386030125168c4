@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of DependencyHolder.findItemByName.
class StateContinuation(
    @JvmField val owner: DependencyHolder,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // On re-entry, findItemByName reads the resumed value, or failure, from this field.
        this.result = result.value
        // Flags the resumed call so the state machine continues instead of starting over.
        label = label or Int.MIN_VALUE
        // Re-enters with this continuation so execution resumes at the saved label.
        return owner.findItemByName(null, this)
    }
}
