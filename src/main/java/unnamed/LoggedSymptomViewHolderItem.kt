/*
 * List row for one logged symptom, drawn with the logged-symptom layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

data class LoggedSymptomViewHolderItem(val loggedItem: LoggedSymptomItem) : ListItem5(null) {

    val timestamp = loggedItem.symptomItem.id

    override val layoutRes = R.layout.view_holder_logged_symptom_item

    /**
     * Another item counts as the same row only if it is also a LoggedSymptomViewHolderItem whose
     * loggedItem is equal, so rows of other types never match.
     */
    override fun isSameItem(otherItem: ListItem5) = otherItem is LoggedSymptomViewHolderItem && otherItem.loggedItem == loggedItem

    /**
     * layoutRes is constant, so this stays consistent with the data class equals.
     */
    override fun hashCode(): Int = layoutRes.hashCode() * 31 + loggedItem.hashCode()

    override fun toString(): String = "LoggedSymptomViewHolderItem(layoutResId=$layoutRes, loggedItem=$loggedItem)"

}
