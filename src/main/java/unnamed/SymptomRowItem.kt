package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * One symptom's row in the symptom visualization: its name in a label column [labelColumnWidth]
 * pixels wide, then the highest severity logged on each of the seven days.
 */
class SymptomRowItem(val row: SymptomItemRow, val labelColumnWidth: Int) : ListItem5(null) {

    override val layoutRes: Int?
        get() = R.layout.view_symptom_visualization_row_item

    /** Rows are told apart by their symptom. */
    override val itemId: Any?
        get() = row.symptomItem.id

    override fun isSameContent(other: ListItem5): Boolean =
        other is SymptomRowItem && row == other.row && labelColumnWidth == other.labelColumnWidth
}
