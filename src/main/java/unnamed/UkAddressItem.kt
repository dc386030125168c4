package unnamed

import com.fenvetix.pregnancytracker.R

class UkAddressItem(val item: AddressData) : ListItem(null) {

    override fun getData(): AddressData = item

    /**
     * Sameness compares the wrapped AddressData by equals, not by reference.
     */
    override fun isSameItem(listItem: ListItem): Boolean = listItem is UkAddressItem && item == listItem.item

    override fun getLayoutId(): Int = R.layout.view_holder_uk_address
}
