package unnamed

import com.fenvetix.pregnancytracker.R

data class LoggedSymptomViewHolderItem(val loggedItem: LoggedSymptomItem) : ListItem(null) {

    override val timestamp = loggedItem.symptomItem.timestamp

    override val layoutResId = R.layout.view_holder_logged_symptom_item

    /**
     * Identity compares the whole loggedItem, so any field change counts as another item.
     */
    override fun isSameItem(otherItem: ListItem) = otherItem is LoggedSymptomViewHolderItem && otherItem.loggedItem == loggedItem

    /**
     * layoutResId is constant, so this stays consistent with the data class equals.
     */
    override fun hashCode(): Int = layoutResId.hashCode() * 31 + loggedItem.hashCode()

    override fun toString(): String = "LoggedSymptomViewHolderItem(layoutResId=$layoutResId, loggedItem=$loggedItem)"

}
