package unnamed

abstract class PrioritizedItem : Comparable<Any> {
    /**
     * For example, priorities 5 and 2 order as 5 then 2; equal priorities compare as 0.
     */
    abstract val priority: Int

    // Higher priority sorts first; anything that is not a PrioritizedItem sorts after.
    override fun compareTo(other: Any): Int = (other as? PrioritizedItem)?.priority?.compareTo(priority) ?: -1
}
