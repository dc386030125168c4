package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The items of one checklist category (ChecklistSectionViewHolder's nested list): each item of
 * [checklist] a row with its check box and name. Ticking one hands [categoryId], the item and its
 * new state to [onCheckChange]; a tap on the name hands the item to [onItemClick]. The section's
 * holder submits the items to show.
 */
class ChecklistItemsAdapter(
    context: Context,
    @JvmField val categoryId: Int,
    @JvmField val checklist: ChecklistData,
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val onCheckChange: Function3<*, *, *, *>,
) : BaseDiffAdapter(context) {

    /** [reminder] is the list of items to show. */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        for (item in data as List<*>) {
            listBuilder.add(Row(item as ChecklistItem))
        }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.bindLayout(R.layout.view_holder_checklist_item) { view -> RowHolder(view, this) }
    }

    /** One item of the category, keyed by its id. */
    class Row(@JvmField val item: ChecklistItem) : ListItem5(null) {
        override val layoutRes: Int get() = R.layout.view_holder_checklist_item

        override val itemId: Any? get() = item.id

        override fun isSameContent(other: ListItem5): Boolean = other is Row && item == other.item
    }

    /** An item's row: its check box shows whether it is selected, its name opens it. */
    class RowHolder(view: View, private val adapter: ChecklistItemsAdapter) : BaseViewHolder(view, null) {
        private val checkBox: CheckBox = view.findViewById(R.id.checkbox)
        private val title: TextView = view.findViewById(R.id.title)

        @Suppress("UNCHECKED_CAST")
        override fun bindItem(item: ListItem5, position: Int) {
            val checklistItem = (item as Row).item
            title.text = checklistItem.itemName
            // The listener is dropped while the bound state is set, so a rebind reports no change.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = checklistItem.isItemSelected
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                (adapter.onCheckChange as (Any?, Any?, Any?) -> Any?).invoke(adapter.categoryId, checklistItem, isChecked)
            }
            title.setOnClickListener { (adapter.onItemClick as (Any?) -> Any?).invoke(checklistItem) }
        }
    }
}
