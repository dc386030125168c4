/*
 * Routes one kind of deep link to its screen, with caseId picking the destination when the handler
 * is built. invoke reads what it needs from the DeepLinkRouter: query parameters, context, extras
 * and the raw link. It also reads app state, locale and resource feature flags. It then either
 * delegates to WidgetDeepLinkRouter or builds an Intent and passes it to router.attachRouterData
 * with navigation options. When a parameter, app state, flag or resolving activity is missing, the
 * branch attaches nothing. Several branches open a main tab before attaching their screen, and the
 * private loyaltyLanding helper adds the reward and scroll extras to the loyalty landing intent.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.fenvetix.pregbaby.ui.loyalty.history.LoyaltyPointHistoryActivity
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity
import java.util.Locale
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
// The link's query, the signed-in user, the address capture flow and the add-profile intents under the names this file uses.

class DeepLinkActionHandler(@JvmField val caseId: Int) : (DeepLinkRouter) -> Unit {
    /**
     * Any caseId not listed below, including negatives and values above 28, falls through to the
     * stories branch at the end.
     */
    override fun invoke(router: DeepLinkRouter) {
        when (caseId) {
            0 -> { WidgetDeepLinkRouter.openCard(router) }
            1 -> {
                // An empty contentFeed counts as absent, and a null intent from the helper also
                // leaves the router untouched.
                val code = DeepLinkRouter.getQueryParameter(router, "contentFeed")?.takeIf { it.isNotEmpty() }
                val intent = code?.let { MediaUiHelpers.createContentCollectionIntent(router.context, it) }
                if (intent != null) router.attachRouterData(GenericDestination(true), intent)
            }
            2 -> { WidgetDeepLinkRouter.openWebView(router, router.deepLink) }
            3 -> {
                val ctx3 = router.context
                val url3 = router.deepLink
                // Bundle.getBoolean yields false for a missing key, so with no extras or no flag
                // this is true; only an override of true turns it false.
                val useExternalWeb = router.extras?.getBoolean("is_deep_linking_override")?.not() ?: true
                // A URL ArticleUrlParser doesn't recognise as an article goes to the web view,
                // unless the override flag forces the article screen.
                if (useExternalWeb && !ArticleUrlParser.isArticleUrl(ctx3, url3)) {
                    WidgetDeepLinkRouter.openWebView(router, url3)
                } else {
                    // With the override set, a URL that isArticleUrl rejects still goes to
                    // parseArticleUrl.
                    val id = ArticleUrlParser.parseArticleUrl(url3)
                    val intent = com.fenvetix.pregbaby.ui.article.ArticleActivity.createArticleIntent(ctx3, id, null, null)
                    router.attachRouterData(GenericDestination(true), intent)
                }
            }
            4 -> {
                WidgetDeepLinkRouter.openBabyNames(router)
            }
            5 -> { WidgetDeepLinkRouter.openWebView(router, router.deepLink) }
            // Cases 6 and 18 only switch the main tab and attach no intent.
            6 -> { WidgetDeepLinkRouter.openMainTab(router, MainTab.Community, null) }
            7 -> { WidgetDeepLinkRouter.openBabyNames(router) }
            8 -> {
                val appState = AppUtils5.getAppState()
                if (appState != null) {
                    // Without a current child, the daily-reads screen gets a null stage day.
                    val intent = StageDailyReadsActivity.createIntent(router.context, appState.currentChild?.stageDay)
                    router.attachRouterData(GenericDestination(true), intent)
                }
            }
            9 -> {
                val ctx = router.context
                // The loyalty screens open only on an en-US device; the screen value is lowercased
                // with Locale.US, so "MyPoints" and "mypoints" both match.
                if (!DeviceHelpers.isEnUsLocale(ctx)) return
                val screen = DeepLinkRouter.getQueryParameter(router, "screen")?.lowercase(Locale.US)
                if (screen == null) return
                val intent = when (screen) {
                    "rewards" -> {
                        // The reward id is trimmed and a blank result becomes null, so "  " passes
                        // no reward id.
                        val rewardId = DeepLinkRouter.getQueryParameter(router, "rewardID")?.trim().takeIf { !it.isNullOrEmpty() }
                        loyaltyLanding(ctx, LoyaltyTab.Rewards, rewardId, null)
                    }
                    "mypoints" -> {
                        val action = DeepLinkRouter.getQueryParameter(router, "scrollToAction")?.trim().takeIf { !it.isNullOrEmpty() }
                        loyaltyLanding(ctx, LoyaltyTab.MyPoints, null, action)
                    }
                    "pointshistory" -> {
                        if (DeviceHelpers.isEnUsLocale(ctx)) Intent(ctx, LoyaltyPointHistoryActivity::class.java) else null
                    }
                    "faq" -> loyaltyLanding(ctx, LoyaltyTab.FAQ, null, null)
                    else -> null
                }
                // An unknown screen, or a null intent from the landing helper, opens nothing;
                // otherwise the home feed tab is opened before the loyalty screen is attached.
                if (intent != null) {
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.HomeFeed, null)
                    router.attachRouterData(GenericDestination(true), intent)
                }
            }
            10 -> {
                // A null opt-in intent skips both the tab switch and the attach.
                val intent = MediaNavigationHelper.createLoyaltyOptInIntent(router.context, null)
                if (intent != null) {
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.HomeFeed, null)
                    router.attachRouterData(GenericDestination(true), intent)
                }
            }
            11 -> {
                val intent = Intent(router.context, SettingsActivity::class.java)
                // Settings is opened with the notifications action in its action extra.
                intent.putExtra("EXTRA.action", "ACTION.show_notifications")
                router.attachRouterData(GenericDestination(true), intent)
            }
            12 -> {
                val ctx = router.context
                val repo = WidgetDeepLinkRouter.lazyValue.value
                val cfg = repo.remoteConfig
                // The share link comes from remote config; an empty link shares nothing.
                val link = cfg.shareAppLink.value
                if (link.isNotEmpty()) {
                    val intent = Intent("android.intent.action.SEND").apply {
                        setDataAndType(Uri.EMPTY, "text/plain")
                        // The subject and body come from string resources, with the link formatted
                        // into the body.
                        putExtra("android.intent.extra.SUBJECT", ctx.getString(R.string.share_app_title))
                        putExtra("android.intent.extra.TEXT", ctx.getString(R.string.share_app_body_text, link))
                    }
                    // resolveActivity returns null when no installed app takes a plain-text SEND,
                    // and then nothing is attached.
                    if (intent.resolveActivity(ctx.packageManager) != null) {
                        // This branch uses ShareNavigationOptions, unlike the others, which use
                        // GenericDestination.
                        router.attachRouterData(ShareNavigationOptions(true), intent)
                    }
                }
            }
            13 -> {
                val id = DeepLinkRouter.getQueryParameter(router, "id")
                val intent = Intent(router.context, InboxActivity::class.java)
                // A missing id is put as a null campaign id extra, and the inbox still opens.
                intent.putExtra("ARG.campaign_id", id)
                router.attachRouterData(GenericDestination(true), intent)
            }
            // Only links whose scid query parameter is exactly "widget" are routed as widget
            // clicks; router.uri.value must hold a Uri.
            14 -> { if ((router.uri.value as Uri).getQueryParameter("scid") == "widget") WidgetDeepLinkRouter.routeAppWidgetClick(router) }
            15 -> { router.attachRouterData(GenericDestination(true), Intent(router.context, CalendarSearchActivity::class.java)) }
            16 -> { router.attachRouterData(GenericDestination(true), Intent(router.context, SettingsActivity::class.java)) }
            17 -> {
                // The home screen intent gets an empty DeepLink2 and the "homescreen" source; a
                // null result attaches nothing.
                val intent = HomeScreenIntents.createIntent(router.context, DeepLink2(null), "homescreen", true)
                if (intent != null) router.attachRouterData(GenericDestination(true), intent)
            }
            18 -> { WidgetDeepLinkRouter.openMainTab(router, MainTab.More, null) }
            19 -> {
                val ctx = router.context
                // Offers open only when the leadgen offers resource flag is true.
                if (ctx.resources.getBoolean(R.bool.feature_flag__leadgen__offers)) {
                    // A missing or non-numeric id gives a null id in DeepLink2.
                    val id = DeepLinkRouter.getQueryParameter(router, "id")?.toLongOrNull()
                    val intent = Intent(ctx, OffersActivity::class.java)
                    intent.putExtra("EXTRA.address_capture_flow", DeepLink2(id))
                    // The cast makes the null resolve to the Parcelable overload of putExtra.
                    intent.putExtra("EXTRA.leadgen_user_data", null as Parcelable?)
                    intent.putExtra("EXTRA.disable_navigation_to_parent", true)
                    intent.putExtra("EXTRA.force_address_capture", false)
                    router.attachRouterData(GenericDestination(true), intent)
                }
            }
            20 -> {
                val ctx = router.context
                // Both screens are attached, Welcome first and then Login.
                router.attachRouterData(GenericDestination(true), Intent(ctx, WelcomeActivity::class.java))
                router.attachRouterData(GenericDestination(true), Intent(ctx, LoginActivity::class.java))
            }
            21 -> {
                val session = AppUtils5.getAppState()?.currentChild
                // Adding a baby needs a current child whose stage day passes
                // BabyProfileUtils.canAddBaby; otherwise nothing opens.
                if (session != null && BabyProfileUtils.canAddBaby(session.stageDay)) {
                    val intent = CommonUtils.createAddBabyIntent(router.context, session, null, AddBabySource.DeepLink)
                    router.attachRouterData(GenericDestination(true), intent)
                }
            }
            22 -> { router.attachRouterData(GenericDestination(true), Intent(router.context, ProfileActivity::class.java)) }
            23 -> {
                // Trying to conceive, the member's stage is that of the mode's stand-in child.
                val session = AppUtils5.getAppState()?.let { (it.mode as? PreconceptionWrapper)?.fakeChild ?: it.currentChild }
                // With no app state, or a stage day that canAddPregnancy rejects, nothing opens.
                if (session != null && BabyProfileUtils.canAddPregnancy(session.stageDay)) {
                    // The new-pregnancy intent is tagged with the DeepLink entry point.
                    val intent = BabyProfileUtils.newIntent(router.context, EntryPoint.DeepLink)
                    router.attachRouterData(GenericDestination(true), intent)
                }
            }
            24 -> { router.attachRouterData(GenericDestination(true), Intent(router.context, WelcomeActivity::class.java)) }
            // These four cases differ only in the StageDetailsActivity tab; the app state, which
            // may be null, goes to openStageDetails unchecked.
            25 -> { WidgetDeepLinkRouter.openStageDetails(router, AppUtils5.getAppState(), StageDetailsActivity.StageTab.YourBody) }
            26 -> { WidgetDeepLinkRouter.openStageDetails(router, AppUtils5.getAppState(), StageDetailsActivity.StageTab.BabySize) }
            27 -> { WidgetDeepLinkRouter.openStageDetails(router, AppUtils5.getAppState(), StageDetailsActivity.StageTab.Summary) }
            28 -> { WidgetDeepLinkRouter.openStageDetails(router, AppUtils5.getAppState(), StageDetailsActivity.StageTab.YourBaby) }
            else -> {
                // Stories need a non-empty story_id; slide_id may be null and is passed through in
                // StoriesData.
                val storyId = DeepLinkRouter.getQueryParameter(router, "story_id")
                if (!storyId.isNullOrEmpty()) {
                    val slideId = DeepLinkRouter.getQueryParameter(router, "slide_id")
                    val ctx = router.context
                    // With the stories flag off the intent is null, so neither the Discover tab
                    // nor the story opens.
                    val intent = if (!isFeatureEnabled(R.bool.feature_flag__stories, ctx)) {
                        null
                    } else {
                        Intent(ctx, StoriesActivity::class.java).putExtra("EXTRA.storiesData", StoriesData(storyId, slideId))
                    }
                    if (intent != null) {
                        WidgetDeepLinkRouter.openMainTab(router, MainTab.Discover, null)
                        router.attachRouterData(GenericDestination(true), intent)
                    }
                }
            }
        }
    }
}

/**
 * The loyalty landing on [tab]; the reward to open and the action to scroll to ride along under the
 * extra names the landing reads and hands to its rewards and my-points pages.
 */
private fun loyaltyLanding(context: android.content.Context, tab: LoyaltyTab, rewardId: String?, scrollToAction: String?): Intent? =
    LoyaltyLandingActivity.createIntent(context, tab)
        ?.putExtra("EXTRA.rewardId", rewardId)
        ?.putExtra("EXTRA.scrollToAction", scrollToAction)
