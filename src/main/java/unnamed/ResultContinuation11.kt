@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumption point of ResultLoader.load: keeps the resumed value and flags the label before re-entering it.
class ResultContinuation11(
    @JvmField val owner: ResultLoader,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var loader: ResultLoader? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks a resume, so load continues from the stored label rather than
        // beginning a new call.
        label = label or Int.MIN_VALUE
        return owner.load(this)
    }
}
