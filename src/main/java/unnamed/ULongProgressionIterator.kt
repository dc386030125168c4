/*
 * Walks unsigned longs from first toward last by a signed step and stops after yielding last.
 */
package unnamed

public class ULongProgressionIterator(first: ULong, last: ULong, step: Long) : Iterator<ULong> {
    private val finalElement: ULong = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step: Long = step
    private var next: ULong = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            // A negative step becomes a large ULong, and wrapping addition then subtracts: 5 plus
            // (-2).toULong() gives 3.
            next += step.toULong()
        }
        return value
    }
}
