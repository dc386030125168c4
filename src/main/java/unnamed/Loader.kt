/*
 * Declares a job that yields a value, either directly or by suspending.
 */
package unnamed

interface Loader : CoroutineJob {
    fun load(): Any

    suspend fun loadWith(): Any
}
