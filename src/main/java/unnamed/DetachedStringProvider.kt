/*
 * Runs one home-feed action, chosen by kind, when called with no arguments, and uses value as the
 * receiver that each kind casts for itself. Kinds 10 and 16 record dismissal times on the view
 * model. Kind 11 reports a daily-reads event with the current stage. Kind 18 sends a one-time tile
 * impression. Kinds 24 and 25 track a loyalty click and then try to open a screen. Each handled
 * kind returns Unit even when a null view model, tracker, context or intent made it skip its work,
 * and any other kind returns null.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.HighlightHeaderView
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesInfoActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregnancytracker.R
import java.util.LinkedHashSet
import kotlinx.coroutines.launch


/**
 * StringProvider's kinds 10, 11, 16, 18, 24 and 25 and its one-argument constructor, unchanged: they
 * read members that no file declares on HomeFeedFragment or HomeViewModel2 (timeline/countdown dismissedAt,
 * dailyReadsTracker, contentState.trackedTiles, loyaltyInfo, AppUtils7.loyaltyContext,
 * HomeFeedFragment.contextFactory). They stay out of the build (README).
 */
class DetachedStringProvider(val kind: Int, val value: Any?) : () -> Any? {

    /**
     * Binds the shared context factory, so only kinds that cast value to ContextFactory (5, 6, 7,
     * 20, 21) can run on an instance made this way.
     */
    constructor(kind: Int) : this(kind, HomeFeedFragment.contextFactory)

    /**
     * The result does not tell a completed action from a skipped one: every handled branch ends in
     * Unit, so callers must not use the return value as a success flag.
     */
    override fun invoke(): Any? {
        when (kind) {
            10 -> {
                // Every handled kind needs value to be a HomeFeedFragment, so an instance built
                // with the one-argument constructor fails at this cast instead of returning Unit.
                val r = value as HomeFeedFragment
                val viewModel = r.viewModel
                if (viewModel != null) {
                    // Stores the dismissal as wall-clock milliseconds.
                    viewModel.timeline.dismissedAt.value = System.currentTimeMillis()
                }

                return Unit
            }
            11 -> {
                val r = value as HomeFeedFragment
                val tracker = r.dailyReadsTracker
                if (tracker != null) {
                    // The stage is read only when a tracker exists. It is null when the fragment
                    // has no view model, and trackDailyReads receives it either way.
                    val user = r.viewModel?.currentStage()
                    tracker.trackDailyReads("more_reads", user)
                }

                return Unit
            }
            16 -> {
                val r = value as HomeFeedFragment
                val viewModel = r.viewModel
                if (viewModel != null) {
                    // This is the same stamp as kind 10, but on the countdown instead of the
                    // timeline, so the two dismissals are stored apart.
                    viewModel.countdown.dismissedAt.value = System.currentTimeMillis()
                }

                return Unit
            }
            18 -> {
                val r = value as HomeFeedFragment
                val context = r.context
                if (context != null) {
                    val contentState = r.contentState
                    if (contentState != null) {
                        // user may be null. Its label and key then become empty strings in the
                        // platform context below, so the impression is still sent.
                        val user = r.viewModel?.currentStage()
                        // The set lives on contentState, so the contains/add pair sends this
                        // tile's impression at most once for that state. The cast throws if
                        // trackedTiles is not a LinkedHashSet.
                        val trackedTiles = contentState.trackedTiles as LinkedHashSet<String>
                        if (!trackedTiles.contains("come_back_tomorrow_tile")) {
                            trackedTiles.add("come_back_tomorrow_tile")
                            // The impression carries two contexts, in this order: the user context
                            // built from the app state, and a platform context for the home screen
                            // feed and today_stories module with the light-mode resource flag.
                            SnowplowManager.trackElementImpression(
                                context,
                                "1e384f54acc440478bebd74ff24d92d4",
                                "app_first_content_module",
                                "come_back_tomorrow_tile",
                                listOf(
                                    ParamFactory.buildUserContext(AppUtils5.getAppState()),
                                    PlatformContext(
                                        context,
                                        "homescreen",
                                        "come_back_tomorrow_tile",
                                        user?.label ?: "",
                                        "feed",
                                        "",
                                        "",
                                        "today_stories",
                                        user?.key ?: "",
                                        context.resources.getBoolean(R.bool.is_light_mode)
                                    )
                                )
                            )
                        }
                    }
                }

                return Unit
            }
            24 -> {
                val r = value as HomeFeedFragment
                // The click is logged before the context check, so it appears in the log even when
                // context is null and nothing is tracked or opened.
                Logger.e("LoyaltyProgram.HomeFeed", null) { "Points balance clicked" }
                val context = r.context
                if (context != null) {
                    // Loyalty info is read once and shared by the tracking context below.
                    val loyaltyInfo = r.loyaltyInfo()
                    Logger.e("LoyaltyProgram.Tracking", null) { "Points balance click tracked" }
                    val params = arrayOf(
                        ParamFactory.buildUserContext(AppUtils5.getAppState()),
                        AppUtils7.loyaltyContext(loyaltyInfo, context)
                    )
                    // Kinds 24 and 25 make the same call and differ only in the action name and
                    // the single element label, points_balance with loyalty_points_counter here.
                    AnalyticsTracker.trackAction(
                        context,
                        "1e384f54acc440478bebd74ff24d92d4",
                        "native",
                        "n/a",
                        "points_balance",
                        listOf("loyalty_points_counter"),
                        listOf(*params)
                    )
                    // Navigation happens after the click is tracked, and a null intent means
                    // nothing is opened.
                    val intent = com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity.createIntent(context, LoyaltyTab.MyPoints)
                    if (intent != null) {
                        // The activity is started through the fragment, while the intent is built
                        // from the fragment's context.
                        r.startActivity(intent)
                    }
                }

                return Unit
            }
            25 -> {
                val r = value as HomeFeedFragment
                // This follows the same steps as kind 24, but the destination is the opt-in
                // screen, keyed by loyalty_join_msg, which is also the element label that is
                // tracked.
                Logger.e("LoyaltyProgram.HomeFeed", null) { "Join rewards clicked" }
                val context = r.context
                if (context != null) {
                    val loyaltyInfo = r.loyaltyInfo()
                    Logger.e("LoyaltyProgram.Tracking", null) { "Join rewards click tracked" }
                    val params = arrayOf(
                        ParamFactory.buildUserContext(AppUtils5.getAppState()),
                        AppUtils7.loyaltyContext(loyaltyInfo, context)
                    )
                    AnalyticsTracker.trackAction(
                        context,
                        "1e384f54acc440478bebd74ff24d92d4",
                        "native",
                        "n/a",
                        "join_fenvetix_rewards",
                        listOf("loyalty_join_msg"),
                        listOf(*params)
                    )
                    // A null intent leaves the user on the feed, and the click has already been
                    // tracked.
                    val intent = MediaNavigationHelper.createLoyaltyOptInIntent(context, "loyalty_join_msg")
                    if (intent != null) {
                        r.startActivity(intent)
                    }
                }

                return Unit
            }
            else -> return null
        }
    }
}
