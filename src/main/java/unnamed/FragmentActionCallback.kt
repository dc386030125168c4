package unnamed

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import com.fenvetix.pregnancytracker.R

/**
 * The growth tracker records' selection mode (GrowthTrackerFragment starts it while its records
 * are in action mode): the delete menu; delete removes the selected records and ends the mode,
 * and ending the mode clears the selection and lets the fragment start a new one. [kind] is the
 * number its caller gives it.
 */
class FragmentActionCallback(
    private val fragment: GrowthTrackerFragment,
    val kind: Int,
) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.growth_delete, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_delete -> {
            fragment.viewModel.deleteSelected()
            mode.finish()
            true
        }
        else -> false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Cleared first, so the next records state that asks for action mode starts a new one.
        fragment.actionMode = null
        SelectedRecordsViewModel.setSelection(fragment.viewModel, emptySet<String>())
    }
}
