/*
 * Wraps a zero-argument function reference whose integer kind picks one of many small actions run
 * against the bound receiver. The primary constructor takes the receiver and reflection metadata
 * as given; the secondary one derives them from kind alone, binding the shared thread checker for
 * kinds 27 to 29 and the checklist dialog factory for every other kind. invoke casts the receiver
 * to the type its branch needs, so a receiver of another type fails with ClassCastException.
 * Branches start screens, launch view-model work, send analytics, or return a value such as a
 * screen context or a thread test.
 */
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
 * Kinds of ReceiverDispatchFunction3 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDispatchFunction3(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Derives the metadata from kind: for kind 28 the name is isBlockingThread with descriptor
     * isBlockingThread()Z, a no-argument method returning boolean; kind 21, like any kind outside
     * 27 to 29, names screenContext returning the context type. Arity and flags are both 0.
     */
    constructor(kind: Int) : this(
        0,
        when (kind) {
            in 27..29 -> ThreadCheckHolder.checker
            else -> ChecklistDialogHolder.factory
        },
        when (kind) {
            in 27..29 -> ThreadChecker::class.java
            else -> ChecklistDialogFactory::class.java
        },
        when (kind) {
            27 -> "isBackgroundThread"
            28 -> "isBlockingThread"
            29 -> "isNotMainThread"
            else -> "screenContext"
        },
        when (kind) {
            27 -> "isBackgroundThread()Z"
            28 -> "isBlockingThread()Z"
            29 -> "isNotMainThread()Z"
            else -> "screenContext()Lcom/fenvetix/analytics/snowplow/context/SnowplowContext;"
        },
        0,
        kind,
    )

    /**
     * Action branches return Unit, while kinds 1, 4, 21 and 27 to 29 return a value; a kind with
     * no branch, such as 2 or 3, throws IllegalStateException.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0: context is null when the fragment is not attached, and then the PDF screen
            // is not opened and no finish event is recorded; the event is recorded only after
            // startActivity returns.
            0 -> {
                val context = (receiver as AfterDeliveryFragment).context
                if (context != null) {
                    context.startActivity(Intent(context, BirthPreferencesPdfActivity::class.java))
                    EventLog.record("Birth preferences finished", null)
                }
                Unit
            }
            1 -> (receiver as CalendarViewFragment).screenContext()
            4 -> (receiver as AppCalendarTimelineFragment).screenContext()
            // Kind 5 moves the hosting calendar pager to the look-ahead tab without smooth
            // scrolling, and does nothing if the host or its binding is null. The page comes from
            // the tab's position in TABS, so reordering that list moves the target page with it.
            5 -> {
                val host = (receiver as AppCalendarTimelineFragment).pagerHost
                if (host != null) {
                    val binding = (host as AppCalendarFragment).binding
                    if (binding != null) {
                        (binding.pager as ViewPager2).setCurrentItem(
                            AppCalendarFragment.TABS.indexOf(CalendarTab.LookAhead),
                            false
                        )
                    }
                }
                Unit
            }
            // Kinds 6 and 7 make the same launch on the article view model's scope and differ only
            // in the task selector, 1 here and 0 below; both skip the launch when the view model
            // is null.
            6 -> {
                val viewModel = (receiver as NativeArticleFragment).viewModel
                if (viewModel != null) {
                    CoroutineLauncher.launch(
                        ViewModelScopes.scope(viewModel), null, null, NativeArticleViewModelTask(viewModel, null, 1), 3
                    )
                }
                Unit
            }
            7 -> {
                val viewModel = (receiver as NativeArticleFragment).viewModel
                if (viewModel != null) {
                    CoroutineLauncher.launch(
                        ViewModelScopes.scope(viewModel), null, null, NativeArticleViewModelTask(viewModel, null, 0), 3
                    )
                }
                Unit
            }
            // Kind 14 launches the list task without the null check that kinds 6 and 7 make.
            14 -> {
                val viewModel = (receiver as BabyNamesListFragment).viewModel.value
                CoroutineLauncher.launch(
                    ViewModelScopes.scope(viewModel), null, null, BabyNamesListViewModelTask(viewModel, null, 0), 3
                )
                Unit
            }
            17 -> {
                (receiver as BaseActivity).onViewReady()
                Unit
            }
            18 -> {
                receiver as BaseDialogFragment
                Unit
            }
            19 -> {
                (receiver as BaseFragment).onViewReady()
                Unit
            }
            // Kind 20 logs first, then runs the activity's dismiss action.
            20 -> {
                val activity = receiver as BumpieDetailsActivity
                DebugLog.debug("BumpiesDetails", null, LogMessageProvider(18))
                activity.dismissAction.invoke()
                Unit
            }
            // Kind 21 uses the receiver only for its cast and returns a fixed screen context built
            // from constants.
            21 -> {
                receiver as ChecklistDialogFactory
                ScreenContext("aefd7687a51c4bd38bcdd05e38886bf6", "3_things_to_do", "tools", "", "", "", "")
            }
            // Kind 23 passes the registration mode and the activity's own extras on to the widget
            // promotion screen, starts it, then tracks a navigation event whose action counts
            // joined groups: with 3 groups joined it is continue_3_groups_joined.
            23 -> {
                val activity = receiver as CommunityPromoActivity
                val mode = activity.registrationMode.value
                val intent = Intent(activity, WidgetPromotionActivity::class.java)
                intent.putExtra("EXTRA.registration_mode", mode)
                IntentUtils.forwardExtras(activity, intent)
                activity.startActivity(intent)
                val joinedCount = activity.groupsViewModel.value.state.joinedGroups.value.size
                val action = "continue_${joinedCount}_groups_joined"
                SnowplowManager.trackEvent(
                    activity,
                    "2a055b97ba144d458ce0ce76ac61d3a9",
                    "native",
                    "n/a",
                    action,
                    listOf("navigation"),
                    listOf(SnowplowContexts.userContext(UserSession.get()), activity.pageContext())
                )
                Unit
            }
            // Kinds 24 and 25 both close the promo in the same way.
            24 -> {
                CommunityPromoActivity.closePromo(receiver as CommunityPromoActivity)
                Unit
            }
            25 -> {
                CommunityPromoActivity.closePromo(receiver as CommunityPromoActivity)
                Unit
            }
            26 -> {
                val viewModel = (receiver as ContentCollectionLandingActivity).viewModel.value
                CoroutineLauncher.launch(
                    ViewModelScopes.scope(viewModel), null, null, SuspendTask(viewModel, null, 15), 3
                )
                Unit
            }
            // Kinds 27 and 28 compare the current thread's name against a prefix, case-sensitively
            // since ignoreCase is false; any other name gives false.
            27 -> {
                receiver as ThreadChecker
                Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
            }
            28 -> {
                receiver as ThreadChecker
                Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
            }
            // Kind 29 is true off the main thread, including on a thread with no looper, where
            // myLooper returns null.
            29 -> {
                receiver as ThreadChecker
                Looper.myLooper() != Looper.getMainLooper()
            }
            else -> throw IllegalStateException("DetachedDispatchFunction3: no kind " + kind)
        }
    }
