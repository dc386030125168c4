package unnamed

import android.content.Intent
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.afterdelivery.AfterDeliveryFragment
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.community.CommunityPromoActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One function-reference type serves many targets, chosen by kind. The receiver must be the type
 * cast in that kind's branch, or invoke throws ClassCastException.
 */
class ReceiverDispatchFunction3(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * This constructor binds the thread checker (kinds 27 to 29); the checklist dialog factory's kind
     * (21), which the seed also bound here, stands with the other unconstructed kinds in
     * DetachedDispatchFunction3.
     */
    constructor(kind: Int) : this(
        0,
        ThreadCheckHolder.checker,
        ThreadChecker::class.java,
        when (kind) {
            27 -> "isBackgroundThread"
            28 -> "isBlockingThread"
            else -> "isNotMainThread"
        },
        when (kind) {
            // Each signature must agree with the name above it; "()Z" is the JVM descriptor for a
            // no-argument method returning boolean.
            27 -> "isBackgroundThread()Z"
            28 -> "isBlockingThread()Z"
            else -> "isNotMainThread()Z"
        },
        0,
        kind,
    )

    /**
     * Action kinds return Unit; kinds 1, 2, 4, 15, 21 and 27 to 29 return a value. Branches
     * guarded by null checks do nothing when the target is gone.
     */
    override fun invoke(): Any? =
        when (kind) {
            // The fragment's reference (buildSpeedDialConfig) gives the add menu its configuration.
            2 -> (receiver as AppCalendarLookAheadFragment).buildSpeedDialConfig()
            3 -> {
                // onWriteNoteClick: a note for today, with the current child's date (its due or birth
                // date) when there is an active child; otherwise the note screen gets only today.
                val fragment = receiver as AppCalendarLookAheadFragment
                val child = UserSession.currentUser()?.currentChild
                val childDate: Calendar? = child?.let { CalendarUtils.fromMillis(it.birthdateTimestamp) }
                fragment.startAddNote(CalendarUtils.now(), childDate)
                Unit
            }
            8 -> {
                val viewModel = receiver as BabyNamesViewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.scope(viewModel), null, null, TutorialStepLambda(viewModel, null, 4), 3
                )
                Unit
            }
            9 -> {
                val activity = receiver as BabyNamesActivity
                val viewModel = activity.viewModel()
                CoroutineLauncher.launch(
                    ViewModelScopes.scope(viewModel), null, null, TutorialStepLambda(viewModel, null, 5), 3
                )
                // The refresh does not wait for the launched task to complete.
                activity.refreshScreen()
                Unit
            }
            10 -> {
                val activity = receiver as BabyNamesActivity
                val viewModel = activity.viewModel()
                CoroutineLauncher.launch(
                    ViewModelScopes.scope(viewModel), null, null, TutorialStepLambda(viewModel, null, 12), 3
                )
                activity.trackTutorialAction("start_tutorial")
                Unit
            }
            11 -> {
                val activity = receiver as BabyNamesActivity
                val viewModel = activity.viewModel()
                CoroutineLauncher.launch(
                    ViewModelScopes.scope(viewModel), null, null, TutorialStepLambda(viewModel, null, 11), 3
                )
                activity.trackTutorialAction("skip_tutorial")
                Unit
            }
            12 -> {
                val activity = receiver as BabyNamesActivity
                val viewModel = activity.viewModel()
                CoroutineLauncher.launch(
                    ViewModelScopes.scope(viewModel), null, null, TutorialStepLambda(viewModel, null, 10), 3
                )
                Unit
            }
            // Unlike its neighbours, this kind returns the stage data rather than Unit.
            15 -> (receiver as BabySizeStageDetailsFragment).getStageData()
            16 -> {
                // Only the receiver type is checked; nothing is called.
                receiver as BabySizeStageDetailsFragment
                Unit
            }
            22 -> {
                // onPreconSelected: the dialog's trying-to-conceive row; like a child's row, it counts
                // as a choice and closes the dialog.
                val dialog = receiver as ChildSwitcherDialog
                dialog.selectionMade = true
                dialog.dismiss()
                Unit
            }
            else -> {
                val checker = receiver as ThreadChecker;
                // Kinds 27 and 28 ask the bound checker; otherwise true on any thread other than the
                // main looper's.
                when (kind) {
                    27 -> checker.isBackgroundThread()
                    28 -> checker.isBlockingThread()
                    else -> !Looper.getMainLooper().isCurrentThread
                }
            }
        }
}
