/*
 * Holds a value of T as a flow, with suspend update, load and fetch.
 */
package unnamed

interface CoroutineHost<T> {
    val flow: Flow2<T>
    fun collect(param: CollectWithCounter): Any?
    suspend fun update(transform: (T?) -> T?)
    suspend fun load(): T
    suspend fun fetch(block: suspend (Any?) -> Any?): Any?
}
