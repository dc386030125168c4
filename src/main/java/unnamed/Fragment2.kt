package unnamed

/**
 * One entry of a content feed's pack list as the feed's GraphQL fragment selects it
 * (`pack { ... } sortOrder`, read and written by PackSortOptionsAdapter): the pack, if the
 * feed still has it, and its position in the feed.
 */
data class Fragment2(
    @JvmField val pack: PackItem?,
    @JvmField val sortOrder: Int,
)
