/*
 * Turns a tools deep link into navigation: each instance holds a numeric id and, when invoked with
 * a DeepLinkRouter, runs the matching branch of one large when. Simple branches delegate straight
 * to WidgetDeepLinkRouter helpers. The rest check a feature flag or other precondition, open the
 * Tools tab or the baby names screen, then hand the router a ToolsLaunchInfo and the target intent
 * through attachRouterData. Ids outside 0 to 28 fall back to the Pregnancy category of the Tools
 * tab.
 */
package unnamed

import android.content.Intent
import androidx.core.os.bundleOf

import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.list.BabyNamesTabsActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.feeding.FeedingGuideLandingActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R

import java.util.Locale
import unnamed.CommonUtils.createSupportChatIntent

// Tools deep link handlers; the id selects which one runs.
class ToolsNavAction(private val id: Int) : (DeepLinkRouter) -> Unit {

    /**
     * The branches are independent and several share a target, such as 10 and 27 both opening the
     * growth tracker, so changing one id does not change the other. A branch that fails its check
     * gives no navigation at all rather than a fallback.
     */
    override fun invoke(router: DeepLinkRouter) {
        when (id) {
            0 -> WidgetDeepLinkRouter.openBabyNames(router)
            1 -> {
                val context = router.context
                // When the flag is off the intent is null, and the null check below then skips
                // both the tab switch and attachRouterData; branches 2, 19, 23 and 28 follow the
                // same pattern with their own flag and activity.
                val intent = if (isFeatureEnabled(R.bool.feature_flag__tools__birth_preferences, context)) {
                    Intent(context, BirthPreferencesActivity::class.java)
                } else {
                    null
                }
                if (intent != null) {
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                    // The first argument is createInstance, as named in branch 22; it is true for
                    // every branch that attaches data except Babble and Registry Builder, which
                    // pass false and open a web view.
                    val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.BirthPreferences)
                    router.attachRouterData(launchInfo, intent)
                }
            }
            2 -> {
                val context = router.context
                val intent = if (isFeatureEnabled(R.bool.feature_flag__tools__guide_feeding, context)) {
                    Intent(context, FeedingGuideLandingActivity::class.java)
                } else {
                    null
                }
                if (intent != null) {
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                    val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.GuideFeeding)
                    router.attachRouterData(launchInfo, intent)
                }
            }
            // The tab is passed by its enum name, so renaming a ToolCategory constant changes the
            // value carried under "ARGS.tab".
            3 -> WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools, bundleOf("ARGS.tab" to ToolCategory.Baby.name))
            // Bumpies gets a media source per id: Gallery here, Camera at 25, All at 18 and no
            // argument at 7; Memories uses Camera at 13, Gallery at 14, All at 17 and an explicit
            // null at 20.
            4 -> WidgetDeepLinkRouter.openBumpies(router, MediaSource2.Gallery)
            5 -> WidgetDeepLinkRouter.openWebView(router, router.deepLink)
            6 -> {
                val appState = AppUtils5.getAppState()
                val context = router.context
                // Both a current app state and the flag are required, and if either is missing or
                // createSupportChatIntent returns null, nothing happens. Branch 11 is the same
                // flow with its own flag, a true second argument and the BabyExpertQa analytics
                // item.
                if (appState != null && context.resources.getBoolean(R.bool.feature_flag__tools__ask_midwife)) {
                    context.createSupportChatIntent(appState.globalId, false)?.let { intent ->
                        WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                        val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.AskMidwife)
                        router.attachRouterData(launchInfo, intent)
                    }
                }
            }
            7 -> WidgetDeepLinkRouter.openBumpies(router)
            8 -> {
                val context = router.context
                // A missing or non-numeric section_id, such as "abc", becomes null and is still
                // passed on, so the checklist opens without a section instead of the branch
                // stopping; "3" becomes 3. Branch 21 reads the parameter the same way for the
                // shopping checklist.
                val sectionId = DeepLinkRouter.getQueryParameter(router, "section_id")?.toIntOrNull()
                createMidwifeChecklistIntent(context, "", sectionId)?.let { intent ->
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                    val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.MidwifeChecklist)
                    router.attachRouterData(launchInfo, intent)
                }
            }
            9 -> {
                val context = router.context
                if (context.resources.getBoolean(R.bool.feature_flag__tools__babble)) {
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                    val launchInfo = ToolsLaunchInfo(false, ToolsAnalyticsItem.Babble)
                    // The web view URL comes only from a string resource; unlike Registry Builder,
                    // no part of the deep link is forwarded.
                    val providerUrl = context.getString(R.string.tool_item__url__babble)
                    val intent = WebViewActivity.createWebViewIntent(
                        context,
                        providerUrl,
                        false,
                        pageName = "tools"
                    )
                    router.attachRouterData(launchInfo, intent)
                }
            }
            10 -> WidgetDeepLinkRouter.openGrowthTracker(router)
            11 -> {
                val appState = AppUtils5.getAppState()
                val context = router.context
                if (appState != null && context.resources.getBoolean(R.bool.feature_flag__tools__baby_expert_qa)) {
                    context.createSupportChatIntent(appState.globalId, true)?.let { intent ->
                        WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                        val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.BabyExpertQa)
                        router.attachRouterData(launchInfo, intent)
                    }
                }
            }
            12 -> WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools, bundleOf("ARGS.tab" to ToolCategory.Preconception.name))
            13 -> WidgetDeepLinkRouter.openMemories(router, MediaSource2.Camera)
            14 -> WidgetDeepLinkRouter.openMemories(router, MediaSource2.Gallery)
            15 -> WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools, bundleOf("ARGS.tab" to ToolCategory.All.name))
            16 -> {
                // The id must parse as a Long and be zero or more: "42" yields 42, which is put
                // under "EXTRA.babyNameId", while "-1", "abc" or a missing id leave babyNameId
                // null and the branch does nothing.
                val babyNameId = DeepLinkRouter.getQueryParameter(router, "id")?.toLongOrNull()?.takeIf { it >= 0L }
                if (babyNameId != null) {
                    val context = router.context
                    val intent = if (isFeatureEnabled(R.bool.feature_flag__tools__baby_names_game, context)) {
                        Intent(context, BabyNameDetailsActivity::class.java).putExtra("EXTRA.babyNameId", babyNameId)
                    } else {
                        null
                    }
                    if (intent != null) {
                        // Baby name branches open the baby names screen through openBabyNames, not
                        // the Tools tab, before attaching their intent.
                        WidgetDeepLinkRouter.openBabyNames(router)
                        val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.BabyNames)
                        router.attachRouterData(launchInfo, intent)
                    }
                }
            }
            17 -> WidgetDeepLinkRouter.openMemories(router, MediaSource2.All)
            18 -> WidgetDeepLinkRouter.openBumpies(router, MediaSource2.All)
            19 -> {
                val context = router.context
                val intent = if (isFeatureEnabled(R.bool.feature_flag__tools__baby_names_game, context)) {
                    Intent(context, BabyNamesTabsActivity::class.java)
                } else {
                    null
                }
                if (intent != null) {
                    WidgetDeepLinkRouter.openBabyNames(router)
                    val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.BabyNames)
                    router.attachRouterData(launchInfo, intent)
                }
            }
            20 -> WidgetDeepLinkRouter.openMemories(router, null)
            21 -> {
                val context = router.context
                val sectionId = DeepLinkRouter.getQueryParameter(router, "section_id")?.toIntOrNull()
                createShoppingChecklistIntent(context, "", sectionId)?.let { intent ->
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                    val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.ShoppingChecklist)
                    router.attachRouterData(launchInfo, intent)
                }
            }
            22 -> {
                // Lower-casing with Locale.US keeps the match independent of the device locale, so
                // "Baby_Names" still selects BabyNames. A missing or unknown type returns from
                // invoke before anything is opened; this is the method's only early return.
                val type = DeepLinkRouter.getQueryParameter(router, "type")?.lowercase(Locale.US)
                val item: ToolsSplitterType = when (type) {
                    "baby_names" -> ToolsSplitterType.BabyNames
                    "birth_preferences" -> ToolsSplitterType.BirthPreferences
                    else -> return
                }
                WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                val launchInfo = ToolsLaunchInfo(
                    createInstance = true,
                    analyticsItem = when (item) {
                        ToolsSplitterType.BabyNames -> ToolsAnalyticsItem.BabyNames
                        ToolsSplitterType.BirthPreferences -> ToolsAnalyticsItem.BirthPreferences
                    }
                )
                router.attachRouterData(launchInfo, Navigator.toolsSplitterIntent(router.context, item))
            }
            23 -> {
                val context = router.context
                val intent = if (isFeatureEnabled(R.bool.feature_flag__tools__guide_sleep, context)) {
                    Intent(context, SleepGuideLandingActivity::class.java)
                } else {
                    null
                }
                if (intent != null) {
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                    val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.GuideSleep)
                    router.attachRouterData(launchInfo, intent)
                }
            }
            24 -> WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
            25 -> WidgetDeepLinkRouter.openBumpies(router, MediaSource2.Camera)
            26 -> {
                val context = router.context
                if (context.resources.getBoolean(R.bool.feature_flag__tools__registry_builder)) {
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                    // A non-empty query of the deep link replaces the default UTM parameters (which
                    // start with their "?"; the link's query comes without it)
                    val utm = (router.uri.value as android.net.Uri).query?.ifEmpty { null }?.let { "?$it" }
                        ?: context.getString(R.string.registry_builder__deeplink_utm)
                    // With a link query of "utm_source=x" the second argument is "?utm_source=x";
                    // an empty or absent query falls back to the registry_builder__deeplink_utm
                    // string, and either one is joined to the base URL by StringUtils.buildUrl.
                    val url = StringUtils.buildUrl(
                        context.getString(R.string.registry_builder__base_url),
                        utm
                    )
                    val launchInfo = ToolsLaunchInfo(false, ToolsAnalyticsItem.RegistryBuilder)
                    val intent = WebViewActivity.createWebViewIntent(
                        context,
                        url,
                        false,
                        pageName = "tools",
                        screenViewPageName = "Tools | Registry Builder"
                    )
                    router.attachRouterData(launchInfo, intent)
                }
            }
            27 -> WidgetDeepLinkRouter.openGrowthTracker(router)
            28 -> {
                val context = router.context
                val intent = if (isFeatureEnabled(R.bool.feature_flag__tools__is_it_safe, context)) {
                    Intent(context, IsItSafeActivity::class.java)
                } else {
                    null
                }
                if (intent != null) {
                    WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools)
                    val launchInfo = ToolsLaunchInfo(true, ToolsAnalyticsItem.IsItSafe)
                    router.attachRouterData(launchInfo, intent)
                }
            }
            else -> WidgetDeepLinkRouter.openMainTab(router, MainTab.Tools, bundleOf("ARGS.tab" to ToolCategory.Pregnancy.name))
        }
    }
}
