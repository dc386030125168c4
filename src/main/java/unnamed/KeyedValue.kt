package unnamed

class KeyedValue(val priority: Int, val key: WithoutPreviousBumpie2, val firstFlag: Boolean, val secondFlag: Boolean) : ListItem5(null) {
    override val value: Int? = priority

    override val viewType: Int get() = priority

    /**
     * Priority is ignored here; the key and both flags must match.
     */
    override fun isSameKey(other: ListItem5): Boolean =
        other is KeyedValue && key == other.key && firstFlag == other.firstFlag && secondFlag == other.secondFlag

}
