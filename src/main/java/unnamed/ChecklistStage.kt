/*
 * Pairs each checklist progress stage with the title and message string ids and the icon drawable
 * id for its dialog; None sets none of them, so all three keep the -1 default.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvetix.pregnancytracker.R

enum class ChecklistStage(
    @StringRes val title: Int = -1,
    @StringRes val message: Int = -1,
    @DrawableRes val icon: Int = -1,
) {
    Initial(
        R.string.checklist_initial_dialog_title,
        R.string.checklist_initial_dialog_message,
        R.drawable.ic_shopping_checklist_started,
    ),
    Halfway(
        R.string.checklist_halfway_dialog_title,
        R.string.checklist_halfway_dialog_message,
        R.drawable.ic_shopping_checklist_halfway,
    ),
    Complete(
        R.string.checklist_complete_dialog_title,
        R.string.checklist_complete_dialog_message,
        R.drawable.ic_shopping_checklist_complete,
    ),
    /**
     * None has no resources: its title, message and icon are all -1.
     */
    None,
    ;

    companion object
}
