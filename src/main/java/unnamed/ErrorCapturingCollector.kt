/*
 * Forwards each value upstream; if that emit throws, the throwable is stored in the shared ref and
 * then rethrown.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ErrorCapturingCollector<T>(
    private val upstream : FlowCollector<T?>,
    private val error : Ref.ObjectRef<Throwable?>,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        try {
            upstream.emit(value)
        } catch (t: Throwable) {
            error.element = t
            throw t
        }
    }
}
