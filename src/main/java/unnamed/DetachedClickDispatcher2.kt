/*
 * Dispatches a click by integer kind to a single target, with no separate payload: each branch
 * casts the target to the type its kind expects and calls one method or stored function on it.
 * Several branches read selection or item state first and do nothing when that state is null. Two
 * kinds reuse one holder field, state, as functions of different arity, so the kind must match
 * what the holder stores. Any kind without its own branch treats the target as a dialog, running
 * its action and then dismissing it.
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
import com.google.android.material.button.MaterialButton

import java.util.Stack

/**
 * Kinds of ClickDispatcher2 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Branch order does not matter; when picks the branch by value, so kind 10 being listed first
     * has no effect.
     */
    override fun onClick(view: View) {
        when (kind) {
            10 -> {
                val holder = target as DetachedViewBinder
                // Three null checks guard the call: a missing function, item or itemId each drop
                // the click.
                val function = holder.tertiary as ((String) -> Unit)?
                if (function != null) {
                    val item = holder.item as SelectedItem?
                    if (item != null) {
                        val itemId = item.itemId
                        if (itemId != null) {
                            function.invoke(itemId)
                        }
                    }
                }
            }

            0 -> (target as ItemActionHandler).handleClick()
            1 -> {
                val holder = target as UrlSelectionHolder
                // The URL callback runs only when a URL is selected.
                holder.selectedUrl?.let(holder.onUrlClick)
            }

            2 -> {
                val holder = target as AttachmentSelectionHolder
                // Nothing happens when either the selection or its attachment is null.
                holder.selection?.attachment?.let(holder.onAttachmentClick)
            }

            3 -> (target as ChooserDialog).dismiss()
            4 -> {
                // Removes the bound view from its parent and moves it onto the redo stack
                (target as ViewBinder2).run {
                    (manager as AddedViewsManager?)?.let {
                        (rootView as View).let { v ->
                            val addedViews = it.viewState.addedViews as ArrayList<View>
                            // The contains check makes a repeated click harmless: a view already
                            // removed is not removed again or pushed onto the redo stack a second
                            // time.
                            if (addedViews.contains(v)) {
                                // The view leaves its parent first, then the tracking list, then
                                // goes onto the redo stack, so the list and stack always agree
                                // with what is shown.
                                it.parentView.removeView(v)
                                addedViews.remove(v)
                                (it.viewState.redoViews as Stack<View>).push(v)
                                // addedViewCount is called only when a listener is set on the
                                // manager.
                                if (it.listener != null) {
                                    it.viewState.addedViewCount()
                                }
                            }
                        }
                    }
                }
            }
            5 -> (target as ActionHolder).onAction()
            6 -> {
                val activity = target as GrowthTrackerSetupActivity
                activity.showBirthDatePicker(activity.birthDate)
            }
            // Both this callback and the next one are always invoked with true.
            7 -> (target as ClickCallback)(true)
            8 -> (target as ToggleCallback)(true)
            9 -> (target as FabMenuHolder).hideFabs()
            11 -> {
                val holder = target as ResultHolder
                (holder.boundItem as IsItSafeItem?)?.details?.let(holder.onItemClick)
            }

            12 -> {
                val activity = target as IsItSafeCategoryActivity
                // A new request is built on every click, but the unique-work call below decides
                // whether it runs.
                val request = OneTimeWorkRequest.Builder(IsItSafeDataWorker::class.java).build()
                val workManager = WorkManager.getInstance(activity)
                // With ExistingWorkPolicy.KEEP, a request under this name is ignored while earlier
                // work of the same name is still pending or running, so repeated taps do not queue
                // duplicates.
                workManager.enqueueUniqueWork("IsItSafeTimestampWorker", ExistingWorkPolicy.KEEP, request)
            }
            13 -> {
                val activity = target as JWPlayerActivity
                activity.loadVideoMetadata()
            }
            // Here state must hold a no-argument function; kind 23 reads the same field as a
            // two-argument function.
            15 -> ((target as MultiTypeViewHolder4).state as () -> Unit).invoke()
            16 -> (target as LoyaltyMyPointsFragment).viewModel.refresh()
            17 -> (target as ClosableAction).onClose()
            18 -> (target as LoyaltyProgramInfoDialog).dismiss()
            19 -> (target as LoyaltyRewardDetailsDialog).dismiss()
            21 -> (target as RewardDetailsUnclaimedFragment).dismiss()
            22 -> (target as FulfillmentAddressFragment).dismiss()
            23 -> {
                val holder = target as MultiTypeViewHolder4
                (holder.item as PairHolder?)?.let { pair ->
                    (holder.state as ((Any?, Any?) -> Unit))(pair.first, pair.second)
                }
            }

            // Same handling as kind 17.
            24 -> (target as ClosableAction).onClose()
            // Passes true to refreshData.
            28 -> (target as CommunityFragment).refreshData(true)
            else -> {
                val dialog = target as DialogWithActions
                // The action listener runs before dismiss, so the dialog is still showing while
                // the action executes.
                dialog.actionListener.onActionClick()
                dialog.dismiss()
            }
        }
    }
}
