package unnamed

/**
 * type 0 compares ListItem5 items, type 1 compares g items, and any other value compares l items.
 */
class DiffCallback(val type: Int) : DiffCallback2() {

    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        return when(type) {
            0 -> {
                val oldListItem = oldItem as ListItem5
                val newListItem = newItem as ListItem5
                // Both type and key must match, so equal keys across different types stay distinct
                // items.
                oldListItem.itemType() == newListItem.itemType() && oldListItem.itemKey() == newListItem.itemKey()
            }
            1 -> (oldItem as com.lansano.otpublishers.headless.UI.DataModels.g).a == (newItem as com.lansano.otpublishers.headless.UI.DataModels.g).a
            else -> (oldItem as com.lansano.otpublishers.headless.UI.DataModels.l).a == (newItem as com.lansano.otpublishers.headless.UI.DataModels.l).a
        }
    }

    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        return when(type) {
            0 -> {
                val jua1 = oldItem as ListItem5
                val jua2 = newItem as ListItem5
                // Only checked rows are compared, in list order. A null items list gives null,
                // which equals only another null.
                val googleVendors1 = jua1.items?.filter {
                    with (it) {
                        (this as CardRowElement).isChecked()
                    }
                }
                val googleVendors2 = jua2.items?.filter {
                    with (it) {
                        (this as CardRowElement).isChecked()
                    }
                }
                // Contents count as unchanged only when the checked rows and hasSameContent both
                // agree.
                googleVendors1 == googleVendors2 && jua1.hasSameContent(jua2)
            }

            1 -> {
                val oldItem1 = oldItem as com.lansano.otpublishers.headless.UI.DataModels.g
                val newItem1 = newItem as com.lansano.otpublishers.headless.UI.DataModels.g

                oldItem1.b == newItem1.b && oldItem1.d == newItem1.d
            }

            else -> {
                val oldItem1 = oldItem as com.lansano.otpublishers.headless.UI.DataModels.l
                val newItem1 = newItem as com.lansano.otpublishers.headless.UI.DataModels.l

                oldItem1.b == newItem1.b && oldItem1.c == newItem1.c
            }
        }
    }
}
