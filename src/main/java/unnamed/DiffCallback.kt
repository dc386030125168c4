package unnamed

/**
 * type 0 compares ListItem5 items (the consent SDK's own item diffs stand in ConsentSdkDiffCallback).
 */
class DiffCallback(val type: Int) : DiffCallback2() {

    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        return when(type) {
            else -> {
                val oldListItem = oldItem as ListItem5
                val newListItem = newItem as ListItem5
                // Both type and key must match, so equal keys across different types stay distinct
                // items.
                oldListItem.itemType() == newListItem.itemType() && oldListItem.itemKey() == newListItem.itemKey()
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        return when(type) {
            else -> {
                val jua1 = oldItem as ListItem5
                val jua2 = newItem as ListItem5
                // Only the elements that affect content equality are compared, in list order. A null items list gives null,
                // which equals only another null.
                val googleVendors1 = jua1.items?.filter {
                    with (it) {
                        (this as CardRowElement).affectingContentEquality
                    }
                }
                val googleVendors2 = jua2.items?.filter {
                    with (it) {
                        (this as CardRowElement).affectingContentEquality
                    }
                }
                // Contents count as unchanged only when the checked rows and hasSameContent both
                // agree.
                googleVendors1 == googleVendors2 && jua1.hasSameContent(jua2)
            }

        }
    }
}
