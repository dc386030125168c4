package unnamed

import android.view.Menu
import androidx.appcompat.view.ActionMode
import com.fenvetix.pregnancytracker.R

/**
 * The bookmarks list's selection mode (BookmarksActivity starts it while bookmarks are selected):
 * shows the delete action; the screen handles the action's click.
 */
abstract class AppActionMode : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.bookmarks_action_mode, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {}
}
