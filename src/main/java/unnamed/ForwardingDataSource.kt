/*
 * Passes each load and the data stream straight through to the wrapped provider.
 */
package unnamed

class ForwardingDataSource<T>(val delegate: DataProvider<T>) : DataProvider<T> {
    override suspend fun load(block: suspend (T) -> T): T =
        delegate.load { block(it) }

    override val data: DataFlow<T>
        get() = delegate.data
}
