package unnamed

/**
 * The notification settings' list orders, by kind: 4 orders sections by their category's declared
 * order, 5 orders a section's rows by their notification type's declared order.
 */
class ListSortComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            4 -> compareValues((a as NotificationCategory).ordinal, (b as NotificationCategory).ordinal)
            else -> compareValues((a as NotificationSetting).type.ordinal, (b as NotificationSetting).type.ordinal)
        }
    }
}
