package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentResultListener
import androidx.activity.result.ActivityResultCallback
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
import com.fenvetix.pregnancytracker.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationBarView



/**
 * The window insets listener of the activities that lay their toolbar and content out edge to edge
 * (kind 9 ShareActivity, 10 ShoppingChecklistActivity, 23 StoriesActivity). R8 had merged other
 * roles into this class: the stage tabs' item listener stands as StageTabSelectionListener, and the
 * note-saved result, push permission result, checklist chips and the kinds no file constructs stand
 * in DetachedCallbackDispatcher2.
 */
class CallbackDispatcher2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ActivityEventListener {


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
        when (kind) {
            9 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as ShareActivity).binding.toolbar,
                    top = inset.top,
                )
                with(target.binding.scrollView) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            10 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as ShoppingChecklistActivity).binding.toolbar,
                    top = inset.top,
                )
                with(target.binding.pager) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            23 -> {
                val inset = insets.getInsets(519)

                ViewExtensions.updateMargins(
                    (target as StoriesActivity).binding.toolbar,
                    top = inset.top,
                )
                with(target.binding.pager) {
                    setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            else -> throw IllegalStateException("CallbackDispatcher2: no kind " + kind)

        }
    }

}
