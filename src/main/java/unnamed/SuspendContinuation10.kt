/*
 * Holds the resumed result and re-enters owner.findItemById with id 0, passing itself as the
 * continuation.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation10(
	val owner: DependencyHolder,
	completion: ContinuationImpl?) :
	ContinuationImpl(completion) {

	var mAddresses: Long = 0
	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Setting the sign bit marks this continuation as resumed.
		label = label or Int.MIN_VALUE
		return owner.findItemById(0, this)
	}
}
