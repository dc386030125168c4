/*
 * Wraps a growth tracker record as a list item whose id is the record's id.
 */
package unnamed

class ListItem4(
    override val layoutRes: Int,
    val key: String,
    val data: GrowthTrackerRecord
) : ListItem5(null) {

     override val itemId = data.id

     /**
      * Counts as the same item only when both the key and the record are equal.
      */
     override fun isSameItem(other: ListItem5): Boolean =
            if (other is ListItem4) {
                key == other.key &&
                    data == other.data
            } else {
                false
            }
}
