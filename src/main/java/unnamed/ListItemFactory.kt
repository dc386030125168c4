package unnamed

import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MilestonesDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A tap on a row of the memories milestone picker (MilestonesDialog's list, ListItemBuilderAdapter's
 * mode 7): the memory that the dialog's MemoryDetailsActivity shows takes the tapped milestone,
 * stored as an update the way the screen stores an edited note (MemoryDetailsActivity.submitEdit),
 * and the dialog closes. A tap on the memory's own milestone stores nothing. [kind] is the number
 * R8 gave this listener among the dialog's (25).
 */
class ListItemFactory(private val dialog: MilestonesDialog, private val kind: Int) : (MilestoneItem) -> Unit {

    override fun invoke(item: MilestoneItem) {
        val activity = dialog.activity
        val memory = activity?.memory
        if (memory != null) {
            val milestone = item.milestone
            Logger2.debug("MemoryDetails", null) { "onMilestoneSelected: $milestone -> $memory" }
            if (memory.milestone != milestone) {
                val updated = memory.copy(
                    milestone = milestone,
                    dateUpdated = System.currentTimeMillis(),
                    syncStatus = SyncStatus.Updated
                )
                activity.viewModel?.run {
                    // The update runs on the IO dispatcher, off the main thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        updateMemory(updated)
                    }
                }
            }
        }
        // Unlike dismiss, this does not throw when state has already been saved.
        dialog.dismissAllowingStateLoss()
    }
}
