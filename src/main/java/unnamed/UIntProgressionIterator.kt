/*
 * Walks an unsigned progression from start to finalElement by step, stopping only when
 * finalElement itself is returned.
 */
package unnamed

import kotlin.UInt

class UIntProgressionIterator(start: UInt, private val finalElement: UInt, private val step: Int) : Iterator<UInt> {

    private var hasNextValue = if (step > 0) start <= finalElement else start >= finalElement
    // An empty progression starts at the final element
    private var nextValue = if (hasNextValue) start else finalElement

    override fun hasNext(): Boolean = hasNextValue

    override fun next(): UInt {
        val value = nextValue
        if (value == finalElement) {
            if (!hasNextValue) throw kotlin.NoSuchElementException()
            hasNextValue = false
        }
        else {
            // A negative step converts to a large UInt and the addition wraps, so it subtracts: 5
            // with step -2 gives 3.
            nextValue += step.toUInt()
        }
        return value
    }
}
