package unnamed

import android.view.Menu
import androidx.annotation.MenuRes
import androidx.appcompat.view.ActionMode
import com.fenvetix.pregnancytracker.R

/**
 * The contextual action mode of the app's selectable lists (the bookmarks list's): it shows the
 * actions of [menuRes] (the bookmarks' delete by default); the screen handles their clicks in
 * onActionItemClicked.
 */
abstract class AppActionMode(@MenuRes private val menuRes: Int = R.menu.bookmarks_contextual) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(menuRes, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {}
}
