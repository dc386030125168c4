/*
 * Turns a view click into one of four actions picked by the kind fixed at construction: copying
 * text to the clipboard, starting the memories image picker for the milestone tagged on the
 * take-photo button, showing a milestones dialog for the open memory, or dismissing that dialog.
 * Each branch casts target to the type it needs, so kind and target must be chosen together. Only
 * kinds 20, 25, 26 and 27 are handled; any other kind throws IllegalStateException on click.
 */
package unnamed


import androidx.work.OneTimeWorkRequest
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import com.fenvetix.pregbaby.api.service.IsItSafeDataWorker
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeCategoryActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.MemoriesActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MilestonesDialog
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthTrackerSetupActivity
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity

import java.util.Stack

/**
 * Each kind selects one branch, and target must have the type that branch casts to, or onClick
 * throws ClassCastException. Any kind outside 0 to 28 falls to the last branch, which treats
 * target as a DialogWithActions. (Kind 10, the image row's click that only DetachedViewBinder
 * builds, stands in DetachedClickDispatcher2.)
 */
class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            20 -> {
                val text = target as String
                val service = view.context.getSystemService(Context.CLIPBOARD_SERVICE)
                val newPlainText = ClipData.newPlainText(null, text)
                // A missing or unexpected clipboard service makes the click a silent no-op.
                if (service !is ClipboardManager) return
                service.setPrimaryClip(newPlainText)
            }
            25 -> {
                val activity = target as MemoriesActivity
                val binding = activity.binding
                val button = binding.takePhoto
                val tag = button.tag
                // The milestone rides on the button's tag; without one the click is ignored before
                // anything is logged.
                val milestone = tag as? Milestone ?: return
                // Fixed to All, so the logged event records All and the picker is started with a
                // null source.
                val source = MediaSource2.All
                Logger2.logEvent("Memories", null, CaseFunction(9, milestone, source))
                activity.selectedMilestone = milestone
                val imagePickerFragment = activity.imagePicker
                val imgNew = imagePickerFragment.value
                val shim = imgNew
                // All has no ImageSource of its own: the picker then asks which one to use.
                shim.start(when (source) {
                    MediaSource2.Camera -> ImageSource.Camera
                    MediaSource2.Gallery -> ImageSource.Gallery
                    MediaSource2.All -> null
                })
            }

            26 -> {
                val activity = target as MemoryDetailsActivity
                // With no memory loaded, nothing is logged or shown.
                val memory = activity.memory ?: return
                Logger2.logEvent("MemoryDetails", null, MemoryDetailEvent(memory, 1))
                val supportFragmentManager = activity.supportFragmentManager
                val milestone = memory.milestone
                val savedEnabled = supportFragmentManager.isStateSaved
                val destroyed = supportFragmentManager.isDestroyed
                // Showing a dialog after state is saved or after the manager is destroyed would
                // throw, so the click is dropped in those states.
                if (!savedEnabled && !destroyed) {
                    // Skips the show when a dialog with this tag is already added, so repeated
                    // taps do not stack dialogs.
                    if (supportFragmentManager.findFragmentByTag("MilestonesDialog") == null) {
                        val dialog = MilestonesDialog()
                        val bundle = Bundle(1)
                        bundle.putParcelable("ARGS.milestone", milestone)
                        dialog.arguments = bundle
                        dialog.show(supportFragmentManager, "MilestonesDialog")
                    }
                }
            }
            27 -> {
                val dialog = target as MilestonesDialog
                // Unlike dismiss, this does not throw when the activity's state has already been
                // saved.
                dialog.dismissAllowingStateLoss()
            }
            else -> throw IllegalStateException("ClickDispatcher2: no kind " + kind)
        }
    }
}
