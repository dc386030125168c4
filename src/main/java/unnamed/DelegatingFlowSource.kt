package unnamed

/**
 * Forwards calls to a [ConnectionController] when kind is 0, otherwise to a [RetryHandler].
 */
class DelegatingFlowSource(
    val source: Any,
    val kind: Int,
) : ConnectionSource, AsyncLoader {

    override suspend fun load(query: String, block: Function1<Any?, Any?>): Any? {
        // Any kind other than 0 is treated as a RetryHandler. A source of the other type fails
        // with ClassCastException.
        if (kind != 0) {
            return (source as RetryHandler).load(query, block)
        }
        return (source as ConnectionController).load(query, block)
    }

    override fun getFlow(): Database {
        return if (kind == 0) (source as ConnectionController).database else (source as RetryHandler).database
    }
}
