/*
 * Resumes a suspended call in DispatchingCollector. On resume it stores the result, marks the
 * label, and re-enters collector.invoke with itself so that call continues from the saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation20(@JvmField val collector: DispatchingCollector, arg: Continuation<Any?>?) : ContinuationImpl(arg) {

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit lets the re-entered call recognise this existing continuation
        // instead of creating a new one.
        this.label = this.label or Int.MIN_VALUE
        return collector.invoke(null, this)
    }
}
