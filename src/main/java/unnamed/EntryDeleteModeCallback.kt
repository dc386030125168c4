package unnamed

import android.view.Menu
import android.view.MenuItem
import com.fenvetix.pregnancytracker.R

/**
 * The contextual delete mode of an entry list screen: inflates the delete menu, deletes the
 * selected entries on delete and clears the selection when the mode ends (TaggedHolder's former
 * action mode role).
 */
class EntryDeleteModeCallback {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    fun onActionItemClicked(mode: ContextualMode?, item: MenuItem): Boolean {
        // Returns false for any item but delete, or when there is no view model, so the click is
        // not consumed.
        if (item.itemId == R.id.delete) {
            val viewModel = (this.value as EntryListScreen).viewModel
            if (viewModel != null) {
                CoroutineLaunchers.launchDefault(ProviderUtils.scopeOf(viewModel), null, null, EntrySelectionTask(viewModel, null, 1), 3)
                EventLog.logEvent("Delete entry")
                return true
            }
        }
        return false
    }

    fun onDestroyActionMode(mode: ContextualMode) {
        val screen = this.value as EntryListScreen
        // Cleared first, so the screen no longer holds a reference to the ended mode.
        screen.actionMode = null
        val viewModel = screen.viewModel
        if (viewModel != null) {
            CoroutineLaunchers.launchDefault(ProviderUtils.scopeOf(viewModel), null, null, EntrySelectionTask(viewModel, null, 0), 3)
        }
    }

    fun onCreateActionMode(mode: ContextualMode, menu: Menu): Boolean {
        mode.menuInflater().inflate(R.menu.contextual_delete, menu)
        return true
    }

    /**
     * False: the menu is left as inflated.
     */
    fun onPrepareActionMode(mode: ContextualMode?, menu: Menu): Boolean {
        return false
    }
}
