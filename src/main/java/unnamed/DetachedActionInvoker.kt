/*
 * Runs one of several unrelated deferred actions, chosen by kind, against the single receiver
 * object, and returns whatever that action produces: a value, a log string or Unit. Each branch
 * casts receiver to the type its kind expects, so pairing a kind with another receiver type throws
 * ClassCastException. Kinds with no branch, such as 0 to 3, 23 and 25, throw
 * IllegalArgumentException. Nothing is cached between calls, so each invoke repeats its work,
 * including re-reading and re-parsing the bundled editorial JSON for kind 15.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.AdError
import com.appsflyer.deeplink.DeepLinkResult
import com.fenvetix.abtests.entity.BabyNamesAdData
import com.fenvetix.database.FenvetixDatabase
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.afterdelivery.AfterDeliveryFragment
import com.fenvetix.pregbaby.ui.profile.add.baby.AddBabyActivity
import com.fenvetix.pregbaby.ui.profile.add.pregnancy.AddPregnancyActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringReader

// Deferred actions selected by [kind], each working on [receiver].
/**
 * Kinds of ActionInvoker that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedActionInvoker(val receiver: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            4 -> "Ad impression recorded: " + AdRequests.describe((receiver as AdViewHolderItem).adRequest)
            5 -> AddBabyActivity.getMetadata(receiver as AddBabyActivity)
            6 -> LazyArgsHolder.resolveArgs(receiver as LazyArgsHolder)
            7 -> LazyStateHolder.resolveState(receiver as LazyStateHolder)
            8 -> {
                // A missing intent or a missing extra passes null on to ParentScreen.fromValue.
                val parentScreen = (receiver as AddPregnancyActivity).intent?.getStringExtra("EXTRA.parentScreen")
                ParentScreen.fromValue(parentScreen)
            }
            9 -> {
                // This is the same lookup as kind 8, but it reads fragment arguments under a
                // different key; absent arguments give null.
                val parentScreen = (receiver as ParentScreenFragment).arguments?.getString("ARGS.parent_screen")
                ParentScreen.fromValue(parentScreen)
            }
            10 -> "\t- adsCache=" + (receiver as AdsAwareAdapter).adsByRequest
            11 -> {
                val section = BirthPrefsSection.Labor
                val viewModel = (receiver as AfterDeliveryFragment).viewModel
                // Nothing moves without a view model; either way the result is Unit.
                viewModel?.launchUpdateStage(section)
                Unit
            }
            12 -> {
                val adError = receiver as AdError
                val code = adError.code
                val message = adError.message
                "Amazon bidding request FAILURE: $code, $message"
            }
            13 -> "apply update: $receiver"
            14 -> {
                val listHolder = (receiver as AppCalendarLookAheadFragment).listHolder
                // The refresh is skipped while no list holder exists, and Unit is returned either
                // way.
                if (listHolder != null) {
                    listHolder.list.refresh()
                }
                Unit
            }
            15 -> {
                // primary must be a Context to reach the raw resource. The stream is wrapped in a
                // UTF-8 reader with an 8192-character buffer, which use closes even when parsing
                // or validation throws.
                val inputStream = ((receiver as DependencyHolder).primary as Context).resources
                    .openRawResource(R.raw.calendar_editorial_content_data)
                BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { reader ->
                    val type = object : TypeToken<List<EditorialEvent>>() {}.type
                    // Any parse error is logged and turned into null, so malformed JSON and a
                    // top-level JSON null both end in the same IllegalStateException below.
                    val editorialEvents = try {
                        Gson().fromJson<List<EditorialEvent>>(reader, type)
                    } catch (e: Throwable) {
                        Logger.error("JsonUtils", e, JsonErrorMessages.editorialEvents)
                        null
                    }
                    val events = editorialEvents ?: throw IllegalStateException("missing editorial events")
                    // Every event must carry an id, description, week range and stage names; one
                    // missing field fails the whole load instead of skipping that event. An empty
                    // JSON array yields an empty list.
                    events.map { event ->
                        val id: Long = event.id ?: throw IllegalStateException("missing id")
                        val description = event.description ?: throw IllegalStateException("missing description")
                        val weekRange = event.weekRange ?: throw IllegalStateException("missing week range")
                        val stageNames = event.stageNames ?: throw IllegalStateException("missing stage names")
                        EditorialContent(id, description, weekRange, stageNames)
                    }
                }
            }
            16 -> {
                // This is the same null-guarded refresh as kind 14, for the timeline fragment.
                val listHolder = (receiver as AppCalendarTimelineFragment).listHolder
                if (listHolder != null) {
                    listHolder.list.refresh()
                }
                Unit
            }
            17 -> {
                // Receiver may be null here; both the status and the deep link then print as null.
                val deepLinkResult = receiver as DeepLinkResult?
                "onDeeplinkResolved: " + deepLinkResult?.status + " -> " + deepLinkResult?.deepLink
            }
            18 -> {
                val apsInterstitialActivity = receiver as ApsInterstitialActivity
                // The close icon view is created but not attached to any parent, so the caller has
                // to add it to a layout.
                val imageView = ImageView(apsInterstitialActivity)
                imageView.setImageDrawable(Drawables.getDrawable(apsInterstitialActivity, R.drawable.mraid_close))
                imageView
            }
            19 -> (receiver as Array<*>).iterator()
            20 -> "apply update: $receiver"
            21 -> {
                var babyNameId: Long? = null
                val intent = (receiver as BabyNameDetailsActivity).intent
                if (intent != null) {
                    // -1 marks a missing extra, and any negative value counts as absent. An extra
                    // of 0 gives 0, while a missing extra or missing intent gives null.
                    val extra = intent.getLongExtra("EXTRA.babyNameId", -1L)
                    if (extra >= 0L) {
                        babyNameId = extra
                    }
                }
                babyNameId
            }
            22 -> {
                val string = (receiver as BabyNamesListFragment).arguments?.getString("ARGS.reactionStatus")
                val swipeAction = if (string != null) {
                    // Matching is by exact, case-sensitive enum name. An unknown string, a missing
                    // string or missing arguments all fall back to Favorite.
                    SwipeAction.entries.firstOrNull { it.name == string }
                } else {
                    null
                }
                swipeAction ?: SwipeAction.Favorite
            }
            24 -> "logout: $receiver"
            26 -> {
                val viewModel = receiver as BaseViewModel
                // The view model's source flow becomes a state flow held in the view model's own
                // scope, starting from an empty set until the source emits.
                FlowAdapters.toHolder(
                    Flows.stateIn(
                        viewModel.sourceFlow, ViewModelScopes.scopeOf(viewModel),
                        SubscriptionStart(5000L, Long.MAX_VALUE), emptySet<Any>()
                    ),
                    null, 3
                )
            }
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
