/*
 * Wraps checklist data as a list row keyed by checklistId.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ChecklistItem2(val id: Int, val kind : FilterMode, val checklist: ChecklistData) : ListItem5(null) {

    override val itemId get() = checklist.checklistId

    override val layoutRes get() = R.layout.view_holder_checklist_view

    /**
     * Rows count as the same when kind, checklist name and item count agree; id and individual
     * items are not compared, and two null item lists match.
     */
    override fun isSameItem(other: ListItem5): Boolean {
        return other is ChecklistItem2 && kind == other.kind
                && checklist.checklistName == other.checklist.checklistName
                && checklist.checklistItems?.size == other.checklist.checklistItems?.size
    }
}
