@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of BabyNamesGameRepository.load.
class DialogContinuation(
    @JvmField val owner: BabyNamesGameRepository,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // On re-entry, load reads the resumed value, or failure, from this field.
        this.result = result.value
        // Flags the resumed call so the state machine continues instead of starting over.
        label = label or Int.MIN_VALUE
        // Passing this continuation lets load resume at the saved label.
        return owner.load(null, this)
    }
}
