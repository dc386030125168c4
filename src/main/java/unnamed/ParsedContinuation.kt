// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resume state of a suspended SignUpController.signUp call: its outcome, its label and
 * seven fields that start null or false.
 */
class ParsedContinuation(
    val owner: SignUpController,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var key: String? = null
    var tag: String? = null
    var source: ConsentFeed? = null
    var items: List<Any?>? = null
    var filters: List<Any?>? = null
    var sort: ApiSuccess<*>? = null
    var enabled: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit joins label's low bits, e.g. 1 becomes Int.MIN_VALUE or 1.
        this.label = this.label or Int.MIN_VALUE
        // Every argument except the last is passed as null or false, and this object goes last.
        return owner.signUp(null, null, null, false, null, null, null, null, this)
    }
}
