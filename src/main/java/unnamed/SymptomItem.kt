/*
 * A calendar symptom row, keyed by symptom id, that also compares checked and enabled state.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class SymptomItem(
    val symptom: SymptomItem2,
    val isChecked: Boolean,
    val isEnabled: Boolean
)
    : ListItem5(null)
{
    override val layoutRes = R.layout.view_holder_calendar_symptoms_symptom
    override val itemId = symptom.id

    /**
     * Returns false when checked or enabled state differs, even if the symptom id is the same.
     */
    override fun isSameItem(other: ListItem5): Boolean =
        other is SymptomItem &&
            other.itemId == itemId &&
            other.symptom == symptom &&
            other.isChecked == isChecked &&
            other.isEnabled == isEnabled
}
