/*
 * List item that uses priority as both its value and its layout resource; isSameItem matches on
 * key and both flags and ignores priority.
 */
package unnamed

class KeyedValue(val priority: Int, val key: WithoutPreviousBumpie2, val firstFlag: Boolean, val secondFlag: Boolean) : ListItem5(null) {
    val value: Int? = priority

    override val layoutRes: Int get() = priority

    override fun isSameItem(other: ListItem5): Boolean =
        other is KeyedValue && key == other.key && firstFlag == other.firstFlag && secondFlag == other.secondFlag

}
