@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes ProfileRepository.login; the sign bit of label marks a resumed call
class MetadataSyncContinuation(
    private val owner: ProfileRepository,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {

    var label = 0

    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Setting the sign bit tells login to continue from the saved label instead of starting
        // over.
        label = label.or(Int.MIN_VALUE)
        // Stored before the call, since login is re-entered with this same object.
        this.result = result
        return owner.login(null, null, this)
    }
}
