package unnamed

import com.fenvetix.pregnancytracker.R

class ChecklistItemModel(val item: ChecklistItem) : ListItem2(null) {

    override val payload: Any? = item.id

    override val layoutRes = R.layout.view_holder_question_checklist_item_view

    /**
     * Identity compares the whole item, while the payload is only its id.
     */
    override fun isSameItem(other: ListItem2): Boolean =
        other is ChecklistItemModel && item == other.item
}
