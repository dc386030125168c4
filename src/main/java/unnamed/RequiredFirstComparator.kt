/*
 * Compares items by isRequired with the arguments swapped, reversing the boolean order.
 */
package unnamed

class RequiredFirstComparator : Comparator<RequiredItem> {
    override fun compare(o1: RequiredItem, o2: RequiredItem): Int =
        ComparatorUtils.compareBooleans(o2.isRequired, o1.isRequired)
}
