/*
 * A no-argument function whose result is chosen by type, with target cast to whatever object each
 * branch needs. Most types read or build a value from the target, such as a pixel size, an intent
 * extra, a Paint or an initial screen value. Several types return log message strings, and a few
 * perform an action and return Unit. Type 10 builds a list of stage ids. Any type without its own
 * branch falls to the last branch, which casts target to ClaimSuccess, so a mismatched target
 * throws ClassCastException.
 */
package unnamed

import android.graphics.Paint
import android.widget.ListView
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeCategoryActivity
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeDetailActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthTrackerSetupActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerNotificationWorker
import com.fenvetix.pregnancytracker.R
import kotlin.jvm.internal.KTypeParameterBase
import okhttp3.internal.http2.Http2Connection

/**
 * Kinds of DispatchingInvoker that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDispatchingInvoker(
    val target: Any?,
    val type: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> 8.dpToPx(CoroutineLauncher.contextOf(target as LoggedSymptomViewHolder))
            // Returns Unit whether or not the fragment has a view model; the stage update runs
            // only when it has one.
            2 -> Unit.apply {
                target as GetStartedFragment
                val viewModel = target.viewModel ?: return@apply
                viewModel.launchUpdateStage(BirthPrefsSection.Labor)
            }
            // Null when the fragment has no arguments or the page view id is absent.
            3 -> (target as GrowthTrackerFragment).arguments?.getString("ARGS.page_view_id")
            4 -> 8f.dpToPx(CoroutineLauncher.contextOf(target as MultiTypeViewHolder4))
            5 -> GrowthTrackerSetupActivity.createInitialValue(target as GrowthTrackerSetupActivity)
            6 -> "\t\t- invalid record: ${(target as GrowthRecord).uuid} - invalid target date: ${target.targetDate}"
            7 -> "Native ad firebase event: ${target as AdItemPayload}"
            8 -> "onContentCollectionTopicClick: ${(target as Topic2).name}"
            9 -> "onDailyInsightCardClick: dailyInsight=${target as DailyInsight}"
            10 -> {
                // Stage ids in order, with the fixed preg40 and preg41 entries inserted
                val stageIds = ArrayList<Any?>()
                // Builds 89 entries: mapping 0, then mappings 2 to 39, then the two fixed ids,
                // then mappings 40 to 87. Mapping 1 is skipped. So position 39 holds preg40,
                // position 40 holds preg41 and position 41 holds mapping 40. The parsed list needs
                // at least 88 mappings, or indexing throws.
                val mappings = StageMappingParser.parse(StageMappingFile.BaseStageMapping.path)
                stageIds.add((mappings[0] as StageMapping).stageId)
                for (i in 2 until 40) {
                    stageIds.add((mappings[i] as StageMapping).stageId)
                }
                stageIds.add("preg40")
                stageIds.add("preg41")
                for (i in 42 until 90) {
                    stageIds.add((mappings[i - 2] as StageMapping).stageId)
                }
                stageIds
            }
            11 -> "apply update: ${target as ContentUpdate}"
            12 -> Http2Connection.B(target as Http2Connection)
            13 -> "DimensionRatioCallback.onSuccess: item.dimensionRatio=${(target as SelectedItem).dimensionRatio}"
            14 -> {
                val activity = target as InboxActivity
                InboxListController(activity, activity.binding.listView as ListView)
            }
            16 -> "Execute ad request: ${(target as AdManagerInterstitialLoader).adRequestData.describe()}"
            17 -> {
                val database = (target as DatabaseTracker).database
                // Returns false only when the database is open and not in a transaction; a closed
                // database or one inside a transaction gives true.
                if (database.isOpen() && !database.isInTransaction()) false else true
            }
            18 -> (target as IsItSafeCategoryActivity).intent?.getStringExtra("KEY.category")
            19 -> IsItSafeDetailActivity.createInitialValue(target as IsItSafeDetailActivity)
            20 -> {
                val activity = target as ContractionTimerActivity
                // Flag 1 is Paint's anti-alias flag.
                val paint = Paint(1)
                paint.color = androidx.core.content.ContextCompat.getColor(activity, R.color.colorBackgroundKickTrackerSessionOdd)
                paint
            }
            21 -> (target as Candidate).label()
            22 -> KTypeParameterBase.a(target as KTypeParameterBase)
            23 -> {
                (target as KickTrackerActivity).binding.recyclerView.T()
                Unit
            }
            // Reports the first configured locale with its extensions stripped.
            24 -> "- not supported for current locale: ${(target as KickTrackerNotificationWorker).applicationContext.resources.configuration.locales[0].stripExtensions()}"
            25 -> "\t- persistActiveSessionInPreferences: activeSession=${target as EventItem}"
            26 -> "Cannot validate input for regex: ${(target as RegexValidationRule).regex}"
            // The flag's value is cast, so a value of any other type throws ClassCastException.
            27 -> (target as LoyaltyCharmView).remoteConfig.loyaltyCharmFlag.value as LoyaltyCharmType
            28 -> LoyaltyProgramInfoDialog.trackingMetadataFrom(target as LoyaltyProgramInfoDialog)
            else -> "onClaimSuccess: event=${target as ClaimSuccess}"
        }
    }
}
