/*
 * Forwards each emitted value upstream after running the transform on it inside a read-only store
 * transaction.
 */
package unnamed

class ApprovalFilterFlow(
    private val upstream: ValueSink,
    private val store: AppSettings,
    private val keepAlive: Boolean,
    private val transform: (Any?) -> Any?,
) : ValueSink {
    override suspend fun emit(value: Any?) {
        upstream.emit(store.runInTransaction(readOnly = true, keepAlive = keepAlive, block = transform))
    }
}
