/*
 * Wraps one address as a list row drawn with the UK address layout; two rows match when both hold
 * equal address data.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class UkAddressItem(val item: AddressData) : ListItem5(null) {

    fun getData(): AddressData = item

    override fun isSameItem(listItem: ListItem5): Boolean = listItem is UkAddressItem && item == listItem.item

    override val layoutRes: Int?
        get() = R.layout.view_holder_uk_address
}
