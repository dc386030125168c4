@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** A continuation that calls [ResumeOwner.resume] again when it is resumed.  */
class ResumeContinuation(val owner: ResumeOwner, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    /** The result of the current resume.  */
    var result: Any? = null

    /** The state label used by the resume owner.  */
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        // Stored first so the owner can read it when resumed.
        this.result = result
        // Sets only the sign bit; the lower bits still hold the state label.
        label = label or 0x80000000.toInt()
        return owner.resume(null, null, this)
    }
}
