package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Reads a flow's current value from code that cannot suspend: blocks the calling thread until
 * the flow emits once and returns that first value.
 */
object BlockingFlows {

    @JvmStatic
    fun <T> current(flow: Flow<T>): T = runBlocking { flow.first() }
}
