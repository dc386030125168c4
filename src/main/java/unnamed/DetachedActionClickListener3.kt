/*
 * Handles a button press in several dialogs. kind picks the branch, and target holds the object
 * that branch casts to. Only kinds 0 and 9 pass the pressed button's index on; the other branches
 * act the same whichever button was pressed. Kinds 3, 4 and 8 have no branch of their own, so they
 * reach the last branch, which treats target as a RemoveChildDialogFragment.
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
/**
 * Kinds of ActionClickListener3 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedActionClickListener3(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    /**
     * A target whose type differs from the one the branch casts to throws ClassCastException here.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> DialogHelper.onDialogClick(target as DialogHelper, i)
            1 -> {
                (target as DueDateConfirmDialogFragment).context?.let {
                    it.startActivity(
                        BabyProfileUtils.newIntent(
                            it,
                            EntryPoint.HomeScreenModal,
                        ),
                    )
                }
            }
            // Opens the system's details screen for this app's own package, built from the
            // context's package name.
            2 -> {
                val fragment = target as PhotoChooserFragment
                fragment.context?.let {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", it.packageName, null)
                    }
                    // An error from starting the settings screen is logged under the tag and not
                    // rethrown.
                    try {
                        fragment.startActivity(intent)
                    } catch (e: Throwable) {
                        Logger2.error(
                            "AppSettingsDialog",
                            e,
                            ConfigValueSupplier(18),
                        )
                    }
                }
            }
            5 -> {
                val activity = target as BookmarksActivity
                // The dialog is dismissed before the bookmarks are deleted and the snackbar is
                // shown. The snackbar needs the screen's binding root to be a CoordinatorLayout.
                di.dismiss()
                activity.deleteSelectedBookmarks(false)
                val binding = activity.binding
                AppHelpers2.makeSnackbar(
                    binding.root as CoordinatorLayout,
                    R.string.bookmarks_removed,
                    -1,
                ).show()
            }
            // A null listener means the confirmation is dropped without effect.
            6 -> {
                (
                    (target as DeletePhotoDialogFragment)
                        .listener
                    )?.onDeleteConfirmed()
            }
            7 -> {
                (target as TimelapseDeleteDialogFragment).listener?.let {
                    // The listener must be the timelapse player screen. The work runs as a
                    // coroutine task on the default dispatcher, in a scope taken from that
                    // screen's lifecycle.
                    val activity = it as TimelapsePlayerActivity
                    lifecycleScope(activity.lifecycle).launchTask(
                        DefaultDispatcher.dispatcher,
                        null,
                        CoroutineTask(activity, null, 28),
                        2,
                    )
                }
            }
            // This branch and kind 0 are the only ones that receive the button index.
            9 -> ButtonHelper.onDialogClick(target as ButtonHelper, di, i)
            // Logs the "user" event with the User auth type, whichever button was pressed.
            10 -> (target as PregBabyApplication).logEvent(
                "user",
                AuthType.User,
            )
            else -> RemoveChildDialogFragment.removeChildFromProfile(target as RemoveChildDialogFragment)
        }
    }
}
