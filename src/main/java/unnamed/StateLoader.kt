/*
 * Async loader that streams state messages to a downstream callback and reports whether it is
 * ready.
 */
package unnamed

interface StateLoader : AsyncLoader {
    suspend fun load(mode: DispatchMode, downstream: suspend (PKStateMessage) -> Unit): Any?
    suspend fun isReady(): Boolean
}
