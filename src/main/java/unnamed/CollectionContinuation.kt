/*
 * Holds the locals of DependencyHolder.transformAll while it is suspended, so the function can
 * resume where it stopped.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectionContinuation(
    private val owner: DependencyHolder,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    
    var iterator: Iterator<*>? = null
    var collection: Collection<*>? = null
    var results: Collection<*>? = null
    var index: Int = 0
    var count: Int = 0
    var result: Any? = null
    var state: Int = 0
    
    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // Setting the sign bit marks this as a resumption, so transformAll reads its saved state.
        state = state or Int.MIN_VALUE
        return DependencyHolder.transformAll(owner, null, this)
    }
}
