/*
 * Exposes a data flow and a suspending load taking a suspending block.
 */
package unnamed

interface DataProvider {

    val data: Flow2<*>

    suspend fun load(block: suspend (Any?) -> Any?): Any?
}
