/*
 * Runs one of several deferred computations chosen by the integer kind. It casts the stored
 * receiver to the type that kind expects, so a receiver of the wrong type fails at the cast with a
 * ClassCastException. Kind 0 turns a remote config JSON string into calendar symptom blurbs, and
 * kind 23 builds the ad waterfalls for the baby names screen. Kinds 1 and 2 run an init task, kind
 * 25 wraps a database in a data source, and the rest build log message strings. Any kind not
 * matched, including gaps such as 4 or 24, falls to the else branch.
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
class ActionInvoker(val receiver: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                var blurbs: CalendarSymptomBlurbs? = null
                // Reads the blurbs property with an empty default; an empty value skips parsing
                // and the branch returns null.
                val value = (receiver as ConfigParser).tracker.property("app_calendar_content_blurbs", "").value
                if (value.length != 0) {
                    val reader = StringReader(value)
                    // The anonymous TypeToken subclass keeps the generic ContentJson type at
                    // runtime so Gson can build it from the reader.
                    val type = object : TypeToken<ContentJson>() {}.type
                    // Any parse error is logged and swallowed, so malformed JSON makes this kind
                    // return null instead of throwing.
                    val contentJson = try {
                        Gson().fromJson<ContentJson>(reader, type)
                    } catch (e: Throwable) {
                        Logger.error("JsonUtils", e) { "Cannot parse json" }
                        null
                    }
                    // Blurbs are built only when the audience is present and both its active and
                    // minimal configs exist and parse to non-null; any missing piece leaves the
                    // result null.
                    val audience = contentJson?.homeFeedBlurbs?.audience
                    if (audience != null) {
                        val activeConfig = audience.active
                        val active = if (activeConfig != null) ConfigParser.parseConfig(activeConfig, "active") else null
                        if (active != null) {
                            val minimalConfig = audience.minimal
                            val minimal = if (minimalConfig != null) ConfigParser.parseConfig(minimalConfig, "minimal") else null
                            if (minimal != null) {
                                blurbs = CalendarSymptomBlurbs(active, minimal)
                            }
                        }
                    }
                }
                blurbs
            }
            // Kind 1 returns the negated Boolean result of the task, so a result that is not a
            // Boolean throws at the cast; kind 2 returns the result unchanged.
            1 -> !((receiver as AppInitTask).invoke() as Boolean)
            2 -> (receiver as AppInitTask).invoke()
            3 -> {
                // Builds a debug line from the holder's adapter position and the number of child
                // views in its binding.
                val multiTypeViewHolder = receiver as LoadedAdViewHolder
                "onBind: position=" + multiTypeViewHolder.absoluteAdapterPosition +
                    ", ad views count=" + multiTypeViewHolder.binding.childCount
            }
            // Kind 23: the baby names game's ad slots (BabyNamesViewModel.names), one waterfall per slot.
            23 -> {
                val viewModel = receiver as BabyNamesViewModel
                val remoteConfig = viewModel.remoteConfig
                val adsLimit = remoteConfig.babyNamesAdData.adsLimit
                // A null or non-positive limit yields an empty list, so the screen gets no ad
                // slots.
                if (adsLimit != null && adsLimit > 0) {
                    val groups = ArrayList<Waterfall>(adsLimit)
                    var position = 0
                    while (position < adsLimit) {
                        val application: Context = viewModel.getApplication<Application>()
                        // Incrementing before use makes slot positions 1-based: with adsLimit 3
                        // the slots are labelled "1", "2" and "3".
                        position++
                        val size = AdSize.MEDIUM_RECTANGLE
                        val url = application.getString(R.string.tool_item__url__baby_names)
                        val positionValue = position.toString()
                        // The page view id is fetched once per slot and shared by both requests of
                        // that slot through their targeting maps.
                        val pageViewId = TrackingContexts.pageId()
                        val targeting = mapOf("pageviewid" to listOf(pageViewId))
                        // The first request of every slot is a medium rectangle with the same URL,
                        // section and position as the second request.
                        val rectangleRequest = Ad2(
                            size, null, url, "babyname", positionValue, "boxnative", "boxnative", null,
                            targeting, null, AdRequestBuilder(null), false)
                        // Second slot is fluid or native, depending on remote config.
                        val secondRequest = if (remoteConfig.fluidAdsEnabled.value) {
                            val fluidSize = AdSize.FLUID
                            val fluidUrl = application.getString(R.string.tool_item__url__baby_names)
                            val fluidPosition = position.toString()
                            val fluidTargeting = mapOf("pageviewid" to listOf(pageViewId))
                            Ad2(
                                fluidSize, null, fluidUrl, "babyname", fluidPosition, "boxnative", "boxnative",
                                null, fluidTargeting, null, AdRequestBuilder(null), false)
                        } else {
                            val formatIds = listOf("12022452", "11980907")
                            val nativeUrl = application.getString(R.string.tool_item__url__baby_names)
                            val nativePosition = position.toString()
                            val nativeTargeting = mapOf("pageviewid" to listOf(pageViewId))
                            ContentHeader(
                                formatIds, nativeUrl, "babyname", nativePosition, "boxnative", "boxnative",
                                nativeTargeting, null, null, AdRequestBuilder(null))
                        }
                        // Each slot becomes one waterfall whose request list holds the rectangle
                        // first and the fluid or native request second.
                        val requests = listOf(rectangleRequest, secondRequest)
                        groups.add(Waterfall(requests, AdGroupConfig(6), AdRequestBuilder(null), true))
                    }
                    groups
                } else {
                    emptyList<Any>()
                }
            }
            25 -> DatabaseDataSource(receiver as FenvetixDatabase)
            // Kinds 27, 28 and the else branch only format log strings from the receiver's
            // toString.
            27 -> "onUiEventInfoMessage: $receiver"
            28 -> "onUiEventError: $receiver"
            else -> "onUiEventData: $receiver"
        }
    }
}
