package unnamed

/**
 * The kinds of SortComparator whose element types no file in the build declares (R8 merged these
 * comparators into it): kept here unchanged, out of the build, until their element types come in.
 * MapperLambda (kind 15, the groups' articles) and MediaItemLambda (kind 25, the ad's media files)
 * build them.
 */
class DetachedSortComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            15 -> {
                // A missing priority is treated as the largest value, so those items sort last.
                val priority = (a as PriorityItem).priority ?: Integer.MAX_VALUE
                val priority2 = (b as PriorityItem).priority ?: Integer.MAX_VALUE
                compareValues(priority, priority2)
            }
            16 -> compareValues(((a as Handler2)).priority, (b as Handler2).priority)
            17 -> compareValues(((a as SortableItemV2)).position, (b as SortableItemV2).position)
            22 -> compareValues(((a as BannerItem)).sortOrder, (b as BannerItem).sortOrder)
            23 -> compareValues(((a as Group2)).sortOrder, (b as Group2).sortOrder)
            // false sorts before true, and the operands are swapped, so items of type "streaming"
            // come first.
            25 -> compareValues(((b as StreamingItem)).type == "streaming", (a as StreamingItem).type == "streaming")
            27 -> compareValues(((a as ScoredItem)).score, (b as ScoredItem).score)
            else -> {
                // Versions are compared as floats. On a tie, an "ads" item sorts after one that is
                // not, and two items of the same kind compare equal.
                val a2 = a as VersionedItem
                val b2 = b as VersionedItem
                (a2.version.toFloat()).compareTo(b2.version.toFloat()).let { if (it == 0) compareValues(a2.type == "ads", b2.type == "ads") else it }
            }
        }
    }
}
