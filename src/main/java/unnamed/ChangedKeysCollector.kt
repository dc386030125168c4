/*
 * Turns a stream of int arrays into sets of key names whose mapped positions changed, and passes
 * those sets to the delegate. resultRef holds the previous array, and the first array reports
 * every key.
 */
package unnamed


import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ChangedKeysCollector(
    private val resultRef: Ref.ObjectRef<IntArray?>,
    private val delegate: FlowCollector<Set<String>>,
    private val keys: Array<String>,
    private val indices: IntArray
) : FlowCollector<IntArray> {
    override suspend fun emit(value: IntArray) {
        if (resultRef.element == null) {
            delegate.emit(keys.toSet())
        } else {
            val changedKeys = ArrayList<String>()
            keys.forEachIndexed { index, key ->
                val result = checkNotNull(resultRef.element)
                // With indices [0,2], changing [1,5,7] to [1,5,9] reports only the second key.
                if (result[indices[index]] != value[indices[index]]) {
                    changedKeys.add(key)
                }
            }
            if (changedKeys.isNotEmpty()) {
                delegate.emit(changedKeys.toSet())
            }
        }
        // Stored even when nothing changed, so it becomes the next baseline.
        resultRef.element = value
    }
}
