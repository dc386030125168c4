/*
 * Boxes any value so that equality and hashing follow the wrapped value; a null value hashes to 0.
 */
package unnamed

@Suppress("NOTHING_TO_INLINE")
class ValueWrapper2(@JvmField val value: Any?) {
    override fun equals(other: Any?): Boolean = other is ValueWrapper2 && value == other.value
    override fun hashCode(): Int = value?.hashCode() ?: 0
    /**
     * A Closed value prints as its own string, and anything else prints as Value(...).
     */
    override fun toString(): String = if (value is Closed<*>) value.toString() else "Value($value)"

    companion object
}
