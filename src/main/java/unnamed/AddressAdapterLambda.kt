package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * View holder factory of ListItemBuilderAdapter's UK address rows (mode 16, [index] 5): the
 * address picker's lines; a tap picks the address.
 */
class AddressAdapterLambda(private val adapter: ListItemBuilderAdapter, private val index: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (index) {
        5 -> UkAddressHolder(view, adapter.delegate as ((AddressData) -> Any?)?)
        else -> throw IllegalArgumentException("No view holder for factory $index")
    }

    /** An address found for the postcode: its first two lines. */
    class UkAddressHolder(view: View, onAddressClick: ((AddressData) -> Any?)?) : BaseViewHolder(view, null) {
        private val text: TextView = view.findViewById(R.id.text)

        init {
            view.setOnClickListener { (item as UkAddressItem?)?.let { onAddressClick?.invoke(it.item) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val address = (item as UkAddressItem).item
            // A separator goes only between non-empty lines: "A" and "B" give "A,\nB".
            text.text = listOf(address.addressLine1, address.addressLine2).filter { it.isNotEmpty() }.joinToString(",\n")
        }
    }
}
