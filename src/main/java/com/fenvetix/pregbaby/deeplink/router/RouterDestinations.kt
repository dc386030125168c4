package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import unnamed.AddEventAppointment
import unnamed.AddEventNote
import unnamed.AddEventSymptoms
import unnamed.AppUtils5
import unnamed.ArtifactReference
import unnamed.ArtifactType
import unnamed.CalendarMode
import unnamed.LoyaltyTab
import unnamed.MainTab
import unnamed.MediaNavigationHelper
import unnamed.BumpieContentType
import unnamed.PendingAction
import unnamed.ShowTab
import unnamed.ToolsAnalyticsItem
import unnamed.ToolsNavAction
import unnamed.ToolsTabTactic
import unnamed.WidgetDeepLinkRouter

// What the router objects of this package open, and buildRouterResult in the two forms they call:
// with a destination built up front, or with a lambda that builds it only once the link's input has
// been read. A destination opens its screens on the link's router (unnamed.DeepLinkRouter), which
// collects their intents; unnamed.buildRouterResult turns them into the handler's result. The
// tool destinations are ToolsNavAction's cases and WidgetDeepLinkRouter's openers.

typealias DeepLinkResult = unnamed.DeepLinkResult

/** One deep-link destination: [open] attaches its screens to the router. */
open class RouterDestination(private val open: (unnamed.DeepLinkRouter) -> Unit) {
    fun openOn(router: unnamed.DeepLinkRouter) = open(router)
}

fun buildRouterResult(context: Context, deeplinkData: Bundle?, destination: RouterDestination?): DeepLinkResult =
    unnamed.buildRouterResult(context, deeplinkData) { destination?.openOn(this) }

fun buildRouterResult(
    context: Context,
    deeplinkData: Bundle?,
    handler: (unnamed.DeepLinkRouter) -> RouterDestination?,
): DeepLinkResult = unnamed.buildRouterResult(context, deeplinkData) { handler(this)?.openOn(this) }

private fun tools(id: Int) = RouterDestination(ToolsNavAction(id))

private fun mainTab(tab: MainTab, pendingAction: PendingAction? = null) = RouterDestination { router ->
    WidgetDeepLinkRouter.openMainTab(
        router, tab, pendingAction?.let { Bundle(1).apply { putParcelable("ARGS.pendingAction", it) } }
    )
}

// Tools
fun Context.toolsBabyNamesTab() = tools(0)
fun Context.toolsBirthPreferencesTab() = tools(1)
fun Context.toolsFeedingGuideTab() = tools(2)
fun Context.toolsBabyTab() = tools(3)
fun Context.toolsBumpieGalleryTab() = tools(4)
fun Context.toolsAskMidwifeTab() = tools(6)
fun Context.toolsBumpieTab() = tools(7)
fun Context.toolsMidwifeChecklistTab() = tools(8)
fun Context.toolsBabbleTab() = tools(9)
fun Context.toolsGrowthTrackerTab() = tools(10)
fun Context.toolsBabyExpertQaTab() = tools(11)
fun Context.toolsPreconceptionTab() = tools(12)
fun Context.toolsMemoryCameraTab() = tools(13)
fun Context.toolsMemoryGalleryTab() = tools(14)
fun Context.toolsAllTab() = tools(15)
fun Context.toolsBabyNamesDetailsTab() = tools(16)
fun Context.toolsMemoryChooserTab() = tools(17)
fun Context.toolsBumpieChooserTab() = tools(18)
fun Context.toolsBabyNamesListTab() = tools(19)
fun Context.toolsMemoriesTab() = tools(20)
fun Context.toolsShoppingChecklistTab() = tools(21)
fun Context.toolsSplitterTab() = tools(22)
fun Context.toolsSleepGuideTab() = tools(23)
fun Context.toolsTab() = tools(24)
fun Context.toolsBumpieCameraTab() = tools(25)
fun Context.toolsRegistryBuilderTab() = tools(26)
fun Context.toolsIsItSafeTab() = tools(28)
fun Context.toolsPregnancyTab() = tools(29)
fun Context.toolsKickTrackerTab() = RouterDestination(WidgetDeepLinkRouter::openKickTracker)

/** The symptom tracker is the calendar's add-symptoms flow, as the tool widget opens it (no screen of its own). */
fun Context.toolsSymptomTracker() = calendarAddSymptoms()

/** The bumpies screen on its time-lapse page. */
class ToolsBumpieTimelapseDeeplink : RouterDestination({ router ->
    WidgetDeepLinkRouter.openBumpies(router, null, BumpieContentType.Timelapse)
})

class ToolsContractionTimerDeeplink : RouterDestination(WidgetDeepLinkRouter::openContractionTimer)

// Loyalty: the screens open over the home tab.
private fun overHome(intent: (Context) -> android.content.Intent?) = RouterDestination { router ->
    intent(router.context)?.let {
        WidgetDeepLinkRouter.openMainTab(router, MainTab.HomeFeed)
        router.attachRouterData(unnamed.GenericDestination(true), it)
    }
}

fun Context.loyaltyEnrollment() = overHome { MediaNavigationHelper.createLoyaltyOptInIntent(it, "deeplink") }
fun Context.loyaltyRewardsHub() = overHome { LoyaltyLandingActivity.createIntent(it, LoyaltyTab.Rewards) }
fun Context.loyaltySessionStreakOptIn() =
    overHome { MediaNavigationHelper.createLoyaltyOptInIntent(it, "session_streak") }

// The app calendar tab, on one of its tabs or starting one of its add-event flows.
fun Context.calendarTab() = mainTab(MainTab.AppCalendar)
fun Context.calendarAddAppointment() = mainTab(MainTab.AppCalendar, AddEventAppointment())
fun Context.calendarAddNote() = mainTab(MainTab.AppCalendar, AddEventNote())
fun Context.calendarAddSymptoms() =
    mainTab(MainTab.AppCalendar, AddEventSymptoms(ToolsTabTactic.Other.snowplowTactic, "Deeplink", "other"))
val Context.calendarLookAhead get() = mainTab(MainTab.AppCalendar, ShowTab(CalendarMode.LookAhead, "Deeplink", "deeplink"))
val Context.calendarTimeline get() = mainTab(MainTab.AppCalendar, ShowTab(CalendarMode.Timeline, "Deeplink", "deeplink"))

// Home
fun Context.homeTab() = mainTab(MainTab.HomeFeed)
/** A widget's tap (scid=widget): WidgetDeepLinkRouter.routeAppWidgetClick, DeepLinkActionHandler's case 14. */
fun Context.appWidgetClick() = action(14)

// The stage details screen on one of its tabs, for a member expecting a baby.
private fun stageDetails(tab: StageDetailsActivity.StageTab) =
    RouterDestination { WidgetDeepLinkRouter.openStageDetails(it, AppUtils5.getAppState(), tab) }

fun Context.bodyTab() = stageDetails(StageDetailsActivity.StageTab.BabySize)
fun Context.summaryTab() = stageDetails(StageDetailsActivity.StageTab.Summary)
fun Context.developmentTab() = stageDetails(StageDetailsActivity.StageTab.YourBaby)
fun Context.changesYourBodyGoesThroughTab() = stageDetails(StageDetailsActivity.StageTab.YourBody)

// Community: the birth club is a module of the community tab.
fun Context.communityTab() = mainTab(MainTab.Community)
fun Context.birthClub() = mainTab(MainTab.Community)

// The home checklist's "three things to do" dialog, for the signed-in member.
fun Context.threeThingsToDo() = RouterDestination { WidgetDeepLinkRouter.openChecklistDialog(it, AppUtils5.getAppState()) }

// More, offers, profile and stories: DeepLinkActionHandler's cases (the case id picks the branch).
private fun action(caseId: Int) = RouterDestination(unnamed.DeepLinkActionHandler(caseId))

fun Context.address() = action(17)
fun Context.settingsTab() = action(18)
/**
 * The notification settings asked to enable notifications for the link's section_name (SettingsActivity's
 * ACTION.show_notifications_enable), as DetachedDispatchFunction4's kind 28 opens them; no section, no extra.
 */
fun Context.notificationsEnable(deeplinkData: Bundle?) = RouterDestination { router ->
    router.attachRouterData(unnamed.GenericDestination(true), Intent(router.context, SettingsActivity::class.java)
        .putExtra("EXTRA.action", "ACTION.show_notifications_enable")
        .apply { deeplinkData?.getString("section_name")?.let { putExtra("EXTRA.section_name", it) } })
}
fun Context.settings() = action(16)
fun Context.offers() = action(19)
fun Context.login() = action(20)
fun Context.myProfile() = action(22)
fun Context.congratulationsPregnantStage() = action(23)
fun Context.congratulationsParentStage() = action(21)
fun Context.signup() = action(24)
/** A story (story_id, slide_id) over the Discover tab: the handler's story branch, past its numbered cases. */
fun Context.storiesTab() = action(29)
fun Context.storiesDiscover() = mainTab(MainTab.Discover)

// Misc: the inbox (on the link's campaign id), the share sheet with the app's invite link, the content search.
fun Context.inbox() = action(13)
fun Context.shareApp() = action(12)
/** The content search (CalendarSearchActivity), which opens on its recent searches: it takes no query from a link. */
@Suppress("UNUSED_PARAMETER")
fun Context.search(query: String? = null) = action(15)
/**
 * The push soft ask is the main tabs' own prompt (SoftAskDialogFragment), shown on their schedule; no
 * route in the tree opens it, so the link opens the main tabs on the home tab.
 */
fun Context.pushPermissions() = homeTab()
/** The older calendar tab of the week's articles stays out of the build; its content is the home feed's. */
fun Context.calendarArticles() = homeTab()

// AppsFlyer: the midwife links open the ask-the-midwife chat over the tools tab (the chat takes no question).
fun Context.midwifeTab() = tools(6)
@Suppress("UNUSED_PARAMETER")
fun Context.askMidwife(query: String?) = tools(6)

/** The link's host, which the AppsFlyer and web links compare. */
val unnamed.DeepLinkRouter.host: String? get() = (uri.value as Uri).host

/** The link's question (its query parameter) for [destination]. */
fun unnamed.DeepLinkRouter.dispatchQuery(destination: (String?) -> RouterDestination?) =
    destination(unnamed.DeepLinkRouter.getQueryParameter(this, "query"))

/** The link itself for [destination]. */
fun unnamed.DeepLinkRouter.dispatchUrl(destination: (String) -> RouterDestination?) = destination(deepLink)

/** A tool named by a link that is not a tools path: the is-it-safe tool is the one such link names. */
@Suppress("UNUSED_PARAMETER")
fun unnamed.DeepLinkRouter.dispatchTool(context: Context, tool: ToolsAnalyticsItem): RouterDestination? =
    if (tool == ToolsAnalyticsItem.IsItSafe) context.toolsIsItSafeTab() else null

/** What an article link names: an article by the link's id, a content collection, or the article at the link's own URL. */
object References {
    enum class Kind { ArticleById, CollectionById, ArticleByUri }
}

/**
 * An article by its id (the link's id) opens natively; a collection is DeepLinkActionHandler's content
 * collection (its feed in contentFeed), the link's URL its article or web page (cases 1 and 3).
 */
fun unnamed.DeepLinkRouter.dispatchArticle(context: Context, kind: References.Kind): RouterDestination? = when (kind) {
    References.Kind.ArticleById -> unnamed.DeepLinkRouter.getQueryParameter(this, "id")?.toLongOrNull()?.let { id ->
        RouterDestination {
            it.attachRouterData(
                unnamed.GenericDestination(true),
                ArticleActivity.createArticleIntent(context, ArtifactReference(id, "", ArtifactType.Article), null, null),
            )
        }
    }
    References.Kind.CollectionById -> action(1)
    References.Kind.ArticleByUri -> action(3)
}

/** The mobile-apps page's routes into the app, named by its scid: a widget's tap is the one the tree holds. */
enum class Tab {
    AppWidget;

    companion object {
        fun fromMobileAppRoute(scid: String?): Tab? = if (scid == "widget") AppWidget else null
    }
}

fun Context.dispatchTab(tab: Tab) = when (tab) {
    Tab.AppWidget -> appWidgetClick()
}

/** The tab the link's route names, opened by [dispatchFunction]; a route naming none opens nothing. */
fun unnamed.DeepLinkRouter.navigateToTab(routeFunction: (String?) -> Tab?, dispatchFunction: (Tab) -> RouterDestination?) =
    routeFunction(unnamed.DeepLinkRouter.getQueryParameter(this, "scid"))?.let(dispatchFunction)
