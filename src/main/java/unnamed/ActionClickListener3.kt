/*
 * Handles a dialog button press by switching on kind and casting target to the type that kind
 * expects. Kind 3 shows a bookmark-added snackbar on a View, kind 4 forwards to a
 * BookmarkCallback, and kind 8 deletes all contractions of the active child through the
 * ContractionDeleteDialogFragment's listener. The dialog and button index passed to onClick are
 * not used.
 */
package unnamed

import com.fenvetix.photo.PhotoChooserFragment
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePlayerActivity
import com.fenvetix.pregnancytracker.R

/** Action click listener
 * 0: DialogHelper
 * 1: DueDateConfirmDialogFragment
 * 2: AppSettingsFragment
 * 3: bookmark added snackbar on a view
 * 4: BookmarkCallback
 * 5: BookmarksActivity
 * 6: DeletePhotoDialogFragment
 * 7: TimelapseDeleteDialogFragment
 * 8: ContractionDeleteDialogFragment
 * 9: ButtonHelper
 * 10: PregBabyApplication
 * default: RemoveChildDialogFragment
 *  */
class ActionClickListener3(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            // A target that doesn't match the type its kind expects throws ClassCastException at
            // the cast.
            3 -> AppHelpers2.makeSnackbar(target as View, R.string.bookmark_added, -1).show()
            4 -> (target as BookmarkCallback).onClick()
            8 -> {
                (target as ContractionDeleteDialogFragment).listener?.let {
                    // With no current user or no active child the delete is skipped and the action
                    // mode stays open.
                    val child = UserSession.currentUser()?.let { user -> BabyProfileUtils.getActiveChild(user) }
                    if (child != null) {
                        val childId = child.childId
                        // The action mode is finished first, then prepareDelete runs before
                        // deleteAll gets the child's id.
                        it.actionMode?.finish()
                        it.viewModel?.let { viewModel ->
                            viewModel.prepareDelete()
                            viewModel.deleteAll(childId)
                        }
                    }
                }
            }
        }
    }
}
