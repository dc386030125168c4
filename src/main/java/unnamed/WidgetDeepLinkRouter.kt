/*
 * Turns deep-link and app-widget clicks into activity intents and hands each one to
 * router.attachRouterData with either a GenericDestination or a ToolsLaunchInfo. Tool routes first
 * call openMainTab for the Tools tab, then attach the tool screen, so one click can attach two
 * intents in that order. routeAppWidgetClick merges the router's extras with the launching
 * activity's extras, then checks a daily insight, then a card, then a tool id. Resource feature
 * flags and intent factories that return null can make a route attach nothing.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.fenvetix.pregbaby.deeplink.resolver.DeepLinkResolverActivity
import com.fenvetix.pregbaby.ui.checklist.ChecklistDialogActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.home.dailyinsights.DailyInsightDetailActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsIntentFactory
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.MemoriesActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R

object WidgetDeepLinkRouter {
    /** The app's remote config holder (ValueProvider2's kind 27), built on first use; the share-app link reads it. */
    val lazyValue: Lazy<RemoteConfigHolder> = lazy { ValueProvider2(27).invoke() as RemoteConfigHolder }

    /**
     * Both sources default to null and go unchanged into MixedTypeAdapter.newBumpiesIntent, after
     * the Tools tab has been queued.
     */
    fun openBumpies(router: DeepLinkRouter, mediaSource: MediaSource2? = null, bumpieSource: BumpieContentType? = null) {
        openMainTab(router, MainTab.Tools)
        val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.Bumpie)
        router.attachRouterData(launchInfo, MixedTypeAdapter.newBumpiesIntent(router.context, mediaSource, bumpieSource))
    }

    /**
     * Attaches the checklist only when the user is non-null, the mode is a PregnancyChildHolder
     * and the checklist flag is true; in every other case nothing is attached.
     */
    fun openChecklistDialog(router: DeepLinkRouter, user: User2?) {
        if (user?.mode is PregnancyChildHolder) {
            val context = router.context
            // The flag comes from a boolean resource, so it is fixed per build or resource
            // configuration, not read at runtime from a server.
            val intent = if (context.resources.getBoolean(R.bool.feature_flag__checklist)) {
                Intent(context, ChecklistDialogActivity::class.java)
            } else {
                null
            }
            if (intent != null) {
                router.attachRouterData(GenericDestination(true), intent)
                return
            }
        }
    }

    fun openCard(router: DeepLinkRouter) {
        val cardId = DeepLinkRouter.getQueryParameter(router, "card_id")
        if (!cardId.isNullOrEmpty()) {
            // A card_id of only spaces passes the empty check above but trims to empty, so no
            // intent is attached.
            val trimmedId = cardId.trim().takeIf { it.isNotEmpty() }
            if (trimmedId != null) {
                val target = GenericDestination(true)
                val intent = DeepLinkResolverActivity.createIntent(
                    router.context,
                    DeepLinkRequest(trimmedId, false, router.input.referrer)
                ).apply {
                    // Router extras go in first so the resolver's own extras take precedence
                    val ownExtras = extras
                    putExtras(router.extras)
                    if (ownExtras != null) {
                        putExtras(ownExtras)
                    }
                }
                router.attachRouterData(target, intent)
            }
        }
    }

    /**
     * The bundle, when given, travels inside BottomNavigationTabAction; the calendar tool routes
     * use it to pass a pending action.
     */
    fun openMainTab(router: DeepLinkRouter, tab: MainTab, bundle: Bundle? = null) {
        val target = GenericDestination(true)
        router.attachRouterData(target, MainTabActivity.createIntent(router.context, BottomNavigationTabAction(tab, bundle)))
    }

    fun openStageDetails(router: DeepLinkRouter, user: User2?, tab: StageDetailsActivity.StageTab) {
        val mode = user?.mode
        // A null user or any other mode returns here without attaching anything.
        if (mode !is PregnancyChildHolder) return
        val target = GenericDestination(true)
        // The stage day comes from the child held by the mode.
        router.attachRouterData(target, StageDetailsIntentFactory.createIntent(router.context, tab, mode.child.stageDay, null))
    }

    fun openWebView(router: DeepLinkRouter, url: String?) {
        // A null or empty url is ignored and nothing is attached.
        if (!url.isNullOrEmpty()) {
            router.attachRouterData(GenericDestination(false), WebViewActivity.createIntent(router.context, url, false))
        }
    }

    fun routeAppWidgetClick(router: DeepLinkRouter) {
        val context = router.context
        // When the context is not an Activity there is no launch intent, so only the router's
        // extras are read.
        val activity = context as? Activity
        val launchIntent = activity?.intent
        val intent = Intent()
        // Router extras go in first and the launching activity's extras after them, so on a shared
        // key the launch intent's value wins.
        intent.putExtras(router.extras)
        if (launchIntent != null) {
            val launchExtras = launchIntent.extras
            if (launchExtras != null) {
                intent.putExtras(launchExtras)
            }
        }
        val extras = intent.extras
        val parcelable: Parcelable? = if (extras != null) {
            try {
                // From Android 13 the typed getParcelable overload is used; older versions fall
                // back to the deprecated untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("Extra.app_widget_daily_insight", DailyInsight::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Parcelable>("Extra.app_widget_daily_insight")
                }
            } catch (e: Throwable) {
                Logger.error("BundleUtils", e, LogMessages.bundleReadFailed)
                null
            }
        } else {
            null
        }
        val dailyInsight = parcelable as DailyInsight?
        if (dailyInsight != null) {
            val target = GenericDestination(true)
            val detailIntent = Intent(context, DailyInsightDetailActivity::class.java)
            detailIntent.putExtra("EXTRA.daily_insight", dailyInsight)
            router.attachRouterData(target, detailIntent)
            return
        }
        @Suppress("DEPRECATION")
        val card = intent.getSerializableExtra("Extra.app_widget_card") as? Card
        if (card != null) {
            // A null targetUrl becomes empty, which cannot match the web prefix, so such a card is
            // routed by its type.
            val targetUrl = card.targetUrl ?: ""
            if (targetUrl.startsWith("babycenterpreg://web?url=", true)) {
                val url = Uri.decode(targetUrl.replace("babycenterpreg://web?url=", "", true))
                val target = GenericDestination(false)
                // doNotTrack is read from the first artifactData entry only, and is false when
                // that list is null or empty.
                val doNotTrack = card.artifactData?.firstOrNull()?.doNotTrack ?: false
                router.attachRouterData(
                    target,
                    WebViewActivity.createIntent(router.context, url, doNotTrack, pageName = "homescreen")
                )
            } else if (card.type == "slideShow") {
                router.attachRouterData(GenericDestination(true), SlideShowDetailActivity.createIntent(context, card, true, false))
            } else {
                router.attachRouterData(GenericDestination(true), CalendarDetailActivity.createIntent(context, card, true))
            }
        } else {
            val toolId = intent.getStringExtra("Extra.tool_id")
            // An unknown or missing tool id gives null, and the click then attaches nothing.
            val tool = ToolType.findById(toolId)
            if (tool != null) {
                when (tool) {
                    ToolType.KickCounts -> openKickTracker(router)
                    ToolType.Symptoms -> {
                        // The three calendar tools differ only in the pending action stored under
                        // ARGS.pendingAction before the AppCalendar tab is opened.
                        val bundle = Bundle(1).apply {
                            putParcelable(
                                "ARGS.pendingAction",
                                AddEventSymptoms(ToolsTabTactic.Other.snowplowTactic, "Homefeed", "other")
                            )
                        }
                        openMainTab(router, MainTab.AppCalendar, bundle)
                    }
                    ToolType.Note -> {
                        val bundle = Bundle(1).apply {
                            putParcelable("ARGS.pendingAction", AddEventNote())
                        }
                        openMainTab(router, MainTab.AppCalendar, bundle)
                    }
                    ToolType.Appointment -> {
                        val bundle = Bundle(1).apply {
                            putParcelable("ARGS.pendingAction", AddEventAppointment())
                        }
                        openMainTab(router, MainTab.AppCalendar, bundle)
                    }
                    ToolType.ContractionTimer -> openContractionTimer(router)
                    ToolType.GrowthTracker -> openGrowthTracker(router)
                    ToolType.Bumpie -> openBumpies(router)
                    ToolType.Memories -> openMemories(router, null)
                }
            }
        }
    }

    fun openBabyNames(router: DeepLinkRouter) {
        val context = router.context
        // The flag is checked before openMainTab, so when it is off not even the Tools tab is
        // attached.
        val intent = if (context.resources.getBoolean(R.bool.feature_flag__tools__baby_names_game)) {
            Intent(context, BabyNamesActivity::class.java)
        } else {
            null
        }
        if (intent == null) return
        openMainTab(router, MainTab.Tools)
        router.attachRouterData(ToolsLaunchInfo(true, ToolsAnalyticsItem.BabyNames), intent)
    }

    fun openContractionTimer(router: DeepLinkRouter) {
        openMainTab(router, MainTab.Tools)
        val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.ContractionTimer)
        val context = router.context
        router.attachRouterData(launchInfo, Intent(context, ContractionTimerActivity::class.java))
    }

    fun openGrowthTracker(router: DeepLinkRouter) {
        // When the factory returns null the method returns before queueing the Tools tab, so
        // nothing is attached; openKickTracker behaves the same way.
        val intent = GrowthTrackerActivity.growthTrackerIntent(router.context) ?: return
        openMainTab(router, MainTab.Tools)
        router.attachRouterData(ToolsLaunchInfo(true, ToolsAnalyticsItem.GrowthTracker), intent)
    }

    fun openKickTracker(router: DeepLinkRouter) {
        val intent = KickTrackerActivity.createIntent(router.context) ?: return
        openMainTab(router, MainTab.Tools)
        router.attachRouterData(ToolsLaunchInfo(true, ToolsAnalyticsItem.KickTracker), intent)
    }

    fun openMemories(router: DeepLinkRouter, mediaSource: MediaSource2?) {
        openMainTab(router, MainTab.Tools)
        val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.Memories)
        val context = router.context
        val intent = Intent(context, MemoriesActivity::class.java)
        // The source is stored by its enum name, and only when one is given.
        if (mediaSource != null) {
            intent.putExtra("EXTRA.imagePickerSource", mediaSource.name)
        }
        router.attachRouterData(launchInfo, intent)
    }
}
