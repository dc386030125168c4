/*
 * Resumes a suspended AdSessionContext.execute call. invokeSuspend stores the result, sets the
 * sign bit of label and calls execute again with this object as the continuation. It passes null
 * for all eight arguments. The fields (requestContext, seven strings, profile) keep values across
 * the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for AdSessionContext.execute.
class SuspendCallContinuation3(
    val owner: AdSessionContext,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    /**
     * These fields start null and are only set by whatever holds this continuation, not by this
     * class.
     */
    var requestContext: RequestContext? = null
    var firstArg: String? = null
    var secondArg: String? = null
    var thirdArg: String? = null
    var fourthArg: String? = null
    var fifthArg: String? = null
    var sixthArg: String? = null
    var seventhArg: String? = null
    var profile: UserProfile? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (AdSessionContext::execute as (
            AdSessionContext, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Continuation<Any?>
        ) -> Any?)(owner, null, null, null, null, null, null, null, null, this)
    }
}
