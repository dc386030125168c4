/*
 * Routes callbacks from several androidx and Material listener interfaces to a single target
 * object, which each callback casts to the type it needs. The target and kind are fixed at
 * construction and never change. Only onNavigationItemSelected and onApplyWindowInsets branch on
 * kind; the fragment result, permission result and chip callbacks cast target directly and ignore
 * kind. The callbacks share no other state, so they can fire in any order. A target of the wrong
 * type for the callback or kind that fires fails with ClassCastException.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentResultListener
import androidx.activity.result.ActivityResultCallback
import androidx.viewpager2.widget.ViewPager2
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.fenvetix.pregbaby.notifications.PushNotificationsRegisterAppWorker
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import com.fenvetix.pregbaby.ui.nav.signup.ResetPasswordActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.fenvetix.pregbaby.ui.story.discover.StoriesDiscoverFilterActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationBarView



/**
 * Kinds of CallbackDispatcher2 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCallbackDispatcher2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : FragmentResultListener, ActivityEventListener, StateCallback, NavigationBarView.OnItemSelectedListener, ActivityResultCallback<Boolean> {


    /**
     * Handles a saved-note fragment result. It stores the note id in the highlight preference and
     * stamps the save time, then shows a success snackbar. The key and bundle are not read.
     */
    override fun onFragmentResult(key: String, bundle: Bundle) {
        // Target must be a NoteFragment for this callback, whatever kind is.
        val value = target as NoteFragment
        // With no note the whole method returns early, so neither the preference write nor the
        // snackbar happens.
        val savedNote = value.note ?: return
        // Each link in this chain is optional. A missing view model, app state or start time skips
        // the preference write and the timestamp, but the snackbar below still shows.
        value.viewModel?.let { viewModel ->
            AppUtils5.getAppState()?.let { appState ->
                CommonUtils2.getStartedAt(appState)?.let { startedAt ->
                    StoredValue.updateValue(
                        (viewModel.settings.c as AppPreferences2).highlightHeaderNoteSavedStageDay,
                        savedNote.id,
                        LongAction(startedAt, 23),
                        2
                    )
                    // The timestamp is updated only after the preference write, so observers of
                    // saveTime see the new value only when a note id was actually stored.
                    viewModel.saveTime.update(System.nanoTime())
                }
            }
        }
        // A fragment without a view, for example after its view is destroyed, gets no snackbar.
        val view = value.view ?: return
        // The success style is applied through a themed wrapper around the view's context rather
        // than the fragment's own theme.
        CustomSnackbar.make(
            ContextThemeWrapper(view.context, R.style.FenveTix_Theme_Snackbar_Success),
            view,
            value.getString(R.string.stage_pages__summary__highlight_header__note_saved_snackbar),
            0
        ).updateDuration()
    }

    /**
     * The push permission request's result (androidx ActivityResultCallback). dismiss() runs
     * after either branch.
     */
    override fun onActivityResult(granted: Boolean) {
        // Target must be the PushPermissionDialog that launched the request.
        val value = target as PushPermissionDialog

        if (granted) {
            // On a grant, the reminder phase goes back to None and the soft ask's date is reset
            // before any tracking or work is scheduled.
            StoredValue.updateValue(
                (value.getPreferences() as AppPreferences2).pushSoftAskDialogState,
                ReminderPhase.None,
                null,
                6
            )
            // The soft ask date is reset alongside the phase, so the next soft ask is computed
            // from a cleared date.
            FlowUtils.reset(
                (value.getPreferences() as AppPreferences2).pushSoftAskDialogDate,
                null,
                3
            )

            // Only opted-in types that are also enabled for the app are reported. Each one reports
            // whether it should now be shown, given the app and the preferences.
            AppUtils5.getOptedInNotificationTypes(NotificationType.Companion)
                    .stream().filter { notificationType ->
                AppUtils5.isNotificationTypeEnabled(notificationType, value.getApp())
            }.forEach { notificationType ->
                val isEnabled = AppUtils5.shouldShowNotification(
                    notificationType,
                    value.getApp(),
                    value.getPreferences(),
                )
                // A type with no opt-in key, or an empty one, is skipped silently, so only types
                // with a key produce a preference-change event.
                val getKeyForNotificationType = AppUtils5.getOptInKey(notificationType)
                if (getKeyForNotificationType != null && getKeyForNotificationType.isNotEmpty()) {
                    LocalyticsTracker.tagPushPreferenceChange(
                        getKeyForNotificationType,
                        isEnabled,
                    )
                }
            }

            // The same unique work name is used for logging and enqueueing. Repeated grants
            // therefore share one chain instead of piling up separate jobs.
            val application = value.getApp()
            AppLogger.log("UserStageNotificationsWorker", null, MessageLambda(13))
            val workRequest = OneTimeWorkRequest.Builder(UserStageNotificationsWorker::class.java).build()
            // APPEND_OR_REPLACE appends this request after any existing work of the same name. If
            // that existing work has failed or been cancelled, the chain is replaced instead.
            WorkManager.getInstance(application).enqueueUniqueWork(
                "UserStageNotificationsWorker",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                workRequest
            )

            // The soft ask count stored in the preferences must be a Number. It is widened with
            // toLong, so an Int count of 3 is passed as 3L.
            KickTrackerScheduler.scheduleNotification(
                value.getApp(),
                "PushSoftAsk.permissionGranted",
                (StoredValue.readValue((value.getPreferences() as AppPreferences2).softAskCount) as Number).toLong()
            )

            // REPLACE cancels any pending registration work of the same name, so only the newest
            // request runs.
            WorkManager.getInstance(value.getApp()).enqueueUniqueWork(
                "PushNotificationsRegisterApp.Worker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(PushNotificationsRegisterAppWorker::class.java).build()
            )

        } else {
            // On denial none of the preference, tracking or work steps above run; the dialog
            // handles the refusal itself.
            value.onPermissionDenied()
        }
        value.dismiss()
    }

    /**
     * Only kind 20 is handled. Any other kind throws, so this listener must only be attached with
     * kind 20.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (kind) {
            20 -> {
                // For kind 20 the target is a StageDetailsActivity, and each of the four menu ids
                // selects the matching stage tab.
                val activity = target as StageDetailsActivity
                when (item.itemId) {
                  R.id.summary -> {
                      activity.selectTab(StageDetailsActivity.StageTab.Summary)
                  } R.id.babySize -> {
                      activity.selectTab(StageDetailsActivity.StageTab.BabySize)
                    } R.id.yourBaby -> {
                        activity.selectTab(StageDetailsActivity.StageTab.YourBaby)
                    } R.id.yourBody -> {
                        activity.selectTab(StageDetailsActivity.StageTab.YourBody)

                    }
                }
                // True is returned for every item in kind 20, including ids that match none of the
                // four tabs.
                return true
            }

            else -> throw IllegalStateException("DetachedCallbackDispatcher2: no kind " + kind)
        }
        return false
    }

    /**
     * Handles a filter chip change. The section's items are updated for the chosen filter mode,
     * then the two filter chips' typefaces are reset.
     */
    override fun onCheckedChanged(group: ChipGroup?, list: ArrayList<*>?) {
        val fragment = target as ShoppingChecklistDetailsFragment
        // The flag is set before the view model calls, so item check changes those calls cause can
        // be ignored by the fragment. Nothing in this method sets it back.
        fragment.ignoreCheckChanges = true
        fragment.viewModel?.let { viewModel ->
            val sectionId = fragment.sectionId
            // When the group argument is null, the fragment's own header chip group is used to
            // read the checked state.
            when (fragment.getCheckedState(group ?: fragment.binding.header.chips)) {
                // Each of the four filter modes maps to one bulk operation on the current section,
                // keyed by the fragment's sectionId.
                FilterMode.All -> viewModel.addAll(sectionId)
                FilterMode.ItemIHave -> viewModel.removeNeedAll(sectionId)
                FilterMode.ItemINeed -> viewModel.removeHaveAll(sectionId)
                FilterMode.None -> viewModel.removeAll(sectionId)
            }
        }
        val filterViews = fragment.binding.header
        val chipGroup = filterViews.chips
        // The checked state is read again from the header group rather than reusing the value
        // above, so it reflects the bound chip group even if a different group was passed in.
        val checkedState = fragment.getCheckedState(chipGroup)

        val itemIHave = FilterMode.ItemIHave
        val fontByName: Typeface? =
            if (checkedState !== itemIHave) {
                // The switch map is indexed by ordinal, so it must have an entry for every
                // FilterMode constant, or the lookup goes out of range.
                when (FilterModeMapping.`$SwitchMap$unnamed$FilterMode`[checkedState.ordinal]) {
                    1 -> {
                        FontLoader.getFont(
                            R.font.poppins_500_medium,
                            fragment.requireContext()
                        )
                    }

                    else -> {
                        FontLoader.getFont(
                            R.font.poppins_400_regular,
                           fragment.requireContext()
                        )
                    }
                }
            }else{
                FontLoader.getFont(
                    R.font.poppins_500_medium,
                    fragment.requireContext()
                )
            }
        // The typeface may be null if the font loader returns none.
        filterViews.item_i_have.typeface = fontByName
        val checkedState2 = fragment.getCheckedState(chipGroup)
        val itemINeed = FilterMode.ItemINeed
        val fontByName2: Typeface? =
            if (checkedState2 !== itemINeed) {
                when (FilterModeMapping.`$SwitchMap$unnamed$FilterMode`[checkedState2.ordinal]) {
                    1 -> {
                        FontLoader.getFont(
                            R.font.poppins_500_medium,
                            fragment.requireContext()
                        )
                    }

                    else -> {
                        FontLoader.getFont(
                            R.font.poppins_400_regular,
                            fragment.requireContext()
                        )
                    }
                }
            } else {
                FontLoader.getFont(
                    R.font.poppins_500_medium,
                    fragment.requireContext()
                )
            }
        // Both chips are updated on every change, so switching modes restores the chip that lost
        // its check to whatever the switch map gives.
        filterViews.item_i_need.typeface = fontByName2
    }

    /**
     * For each kind, inset.top becomes a top margin on the header view and inset.bottom replaces only the
     * bottom padding of the content view. Left, right and top padding are kept. Kinds 5, 12, 13
     * and 14 query getInsets(527), and the rest getInsets(519). Every branch returns CONSUMED, never the
     * incoming insets.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Each kind expects a different target type, either a binding or an activity. Attaching a
        // kind to the wrong target throws ClassCastException on the first inset pass.
        when (kind) {
            4 -> {
                // Example: with inset top 48 and bottom 32, the toolbar gets a top margin of 48.
                // The scroll view keeps its other padding, and its bottom padding becomes 32.
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as ScreenBinding).toolbar as Toolbar,
                    top = inset.top,
                )
                // Kind 4 and kind 19 both cast target to ScreenBinding, but kind 4 pads the scroll
                // view while kind 19 adjusts the container and bottom bar.
                with((target as ScreenBinding).scrollView as NestedScrollView) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            // Kind 5 reads its header and content from the activity's binding; the root
            // coordinator gets the bottom padding.
            5 -> {
                val inset = insets.getInsets(527)

                ViewExtensions.updateMargins(
                    (target as ResetPasswordActivity).binding.toolbar as Toolbar,
                    top = inset.top,
                )
                // Because setPadding replaces the bottom value rather than adding to it, repeated
                // inset passes do not accumulate padding.
                with((target as ResetPasswordActivity).binding.root as CoordinatorLayout) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            6 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as ConfirmationBinding).toolbar as Toolbar,
                    top = inset.top,
                )
                // Kind 6 pads the binding's root layout rather than an inner scroll view.
                with((target as ConfirmationBinding).root as ConstraintLayout) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            8 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as com.fenvetix.pregbaby.databinding.ActivitySettingsBinding).toolbar,
                    top = inset.top,
                )
                // For kind 8 the fragment container, not the toolbar's parent, receives the bottom
                // padding.
                with((target as com.fenvetix.pregbaby.databinding.ActivitySettingsBinding).fragmentContainer) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            // Kind 12 is the only branch that also reads a second inset type. If its bottom is
            // above 0, the app bar is collapsed after the padding is set.
            12 -> {
                val windowInsets = insets
                val inset = windowInsets.getInsets(527)

                ViewExtensions.updateMargins(
                    (target as SignupActivity).binding.toolbar,
                    top = inset.top,
                )
                // The content padding is set before the app bar collapse, so both changes apply in
                // the same pass.
                with((target as SignupActivity).binding.content) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                // collapse the app bar while the keyboard takes up space
                if (windowInsets.getInsets(8).bottom > 0) {
                    (target as SignupActivity).binding.appBar.setExpanded(false)
                }
                return WindowInsetsCompat.CONSUMED
            }

            // Kinds 13 and 14 run the same steps on a SignupActivity2Control target.
            13 -> {
                val inset = insets.getInsets(527)

                ViewExtensions.updateMargins((target as SignupActivity2Control).binding.toolbar, top = inset.top)
                with((target as SignupActivity2Control).binding.content) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            14 -> {
                val inset = insets.getInsets(527)

                ViewExtensions.updateMargins((target as SignupActivity2Control).binding.toolbar, top = inset.top)
                with((target as SignupActivity2Control).binding.content) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            // Kind 15 moves two views down by inset.top, the toolbar and the wave image, so they
            // stay aligned below the status area.
            15 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as SignupConsentActivity).binding.toolbar as Toolbar,
                    top = inset.top,
                )
                ViewExtensions.updateMargins(
                    (target as SignupConsentActivity).binding.waveView as ImageView,
                    top = inset.top,
                )
                // Only the consent content scroll view receives the bottom padding; the wave image
                // keeps its own padding.
                with((target as SignupConsentActivity).binding.content as NestedScrollView) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            16 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as SignupConsentActivityValueExchange).binding.toolbar as Toolbar,
                    top = inset.top,
                )
                with((target as SignupConsentActivityValueExchange).binding.content as NestedScrollView) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            // Kinds 17 and 18 pad a recycler view, so list content is laid out clear of the bottom
            // inset.
            17 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as SleepGuideLandingActivity).binding.toolbar,
                    top = inset.top,
                )
                with((target as SleepGuideLandingActivity).binding.recyclerView) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            18 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as StageDailyReadsActivity).binding.toolbar,
                    top = inset.top,
                )
                with((target as StageDailyReadsActivity).binding.recycler) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            19 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as ScreenBinding).toolbar as Toolbar,
                    top = inset.top,
                )
                // The container gets a bottom margin while the bottom bar gets padding of 24dp
                // plus the inset. For example, if dpToPx gives 72 and inset.bottom is 63, the bar's
                // bottom padding is 135.
                ViewExtensions.updateMargins((target as ScreenBinding).container as FragmentContainerView, bottom = inset.bottom)
                with((target as ScreenBinding).bottomBar as LinearLayout) {
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        CommonUtils2.dpToPx(
                            24,
                            view.context
                        ) + inset.bottom
                    )
                }
                return WindowInsetsCompat.CONSUMED
            }

            // Kind 22 applies the top margin to the button row rather than a toolbar, and pads the
            // bottom sheet frame.
            22 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as StageDetailsInteractiveImageActivity).binding.buttons as LinearLayout,
                    top = inset.top,
                )
                with((target as StageDetailsInteractiveImageActivity).binding.bottomSheet as FrameLayout) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                // Any kind not listed above lands here and must have a
                // StoriesDiscoverFilterActivity as target, including kinds no branch names.
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as StoriesDiscoverFilterActivity).binding.headerView as Toolbar,
                    top = inset.top,
                )
                with((target as StoriesDiscoverFilterActivity).binding.contentView as ConstraintLayout) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                // Returning CONSUMED means child views receive no insets from this dispatch, so
                // any view that must react to them has to be adjusted in this method.
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

}
