package unnamed

class ListItem4(
    override val viewType: Int,
    val key: String,
    val data: GrowthTrackerRecord
) : ListItem5(null) {

     override val label = data.id

     /**
      * This is the same item only when the other item is a ListItem4 with an equal key and equal
      * data.
      */
     override fun isSameItem(other: ListItem5): Boolean =
            if (other is ListItem4) {
                key == other.key &&
                    data == other.data
            } else {
                false
            }
}
