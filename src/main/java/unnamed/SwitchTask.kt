/*
 * Runs one of several small jobs chosen by taskId and returns its result. The jobs load and filter
 * US state codes from a raw JSON resource, load belief statements from another resource, call the
 * welcome fragments' variant readers, or build log message strings from a payload. Each branch
 * casts payload to the type that kind expects, so a mismatched pairing throws ClassCastException.
 * Both JSON branches use a buffered UTF-8 reader over a raw resource and Gson parsing that logs
 * and yields null on failure, which falls back to an empty list. Unhandled ids throw
 * IllegalStateException.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.UsState
import android.app.job.JobScheduler
import android.os.Build
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.home.model.WeBelieveStatement
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Date

class SwitchTask(
    val payload: Any?,
    val taskId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (taskId) {
            // Kinds 0-2 (the address fragments' configs, the app upgrade's migrations) are
            // AddressConfigTask and AppMigrationTask.
            3 -> {
                val screenContentStore = payload as ScreenContentStore
                val ctx = screenContentStore.appContext
                val resources = ctx.resources
                val reader = BufferedReader(
                    InputStreamReader(
                        resources.openRawResource(R.raw.us_states),
                        Charsets.UTF_8
                    ),
                    8192
                )
                // use closes the reader even when parsing throws. The type token keeps the
                // List<UsStateDto> element type, which Gson needs to build UsStateDto elements
                // rather than maps.
                val parsedStates = reader.use {
                    val type = object : TypeToken<List<UsStateDto>>() {}.type
                    // Any Throwable from Gson, such as malformed JSON, is logged and turned into
                    // null, so a broken resource yields an empty list instead of a crash.
                    val parsed: Any? = try {
                        Gson().fromJson<Any?>(it, type)
                    } catch (e: Throwable) {
                        AppLogger.logError("JsonUtils", e, "Cannot parse json")
                        null
                    }
                    @Suppress("UNCHECKED_CAST")
                    parsed as List<UsStateDto>?
                }
                if (parsedStates != null) {
                    val states = ArrayList<RegionCode>()
                    for (stateDto in parsedStates) {
                        val code = stateDto.code
                        // Entries with a null code are dropped, so {code: null, name: "X"} never
                        // becomes a RegionCode.
                        var state: RegionCode? = if (code == null) null else RegionCode(code, stateDto.name)
                        if (state != null) {
                            // States without a name are only kept when the store is enabled
                            val name = state.name
                            // With enabled false, a state like ("CA", "") or ("CA", null) is
                            // removed; with enabled true it is kept even with the empty name.
                            if (name.isNullOrEmpty() && !screenContentStore.enabled) {
                                state = null
                            }
                        }
                        if (state != null) {
                            states.add(state)
                        }
                    }
                    states
                } else {
                    emptyList<RegionCode>()
                }
            }

            4 -> {
                // The returned string embeds data through its toString().
                val apiFailure = payload as ApiSuccess<*>
                "User consent status: " + apiFailure.data
            }

            5 -> {
                val bannerAd = payload as UserPhaseArticle
                "switchToDataState: $bannerAd"
            }

            6 -> {
                val any = payload as ParcelableItem2
                "switchToDataState: $any"
            }

            7 -> {
                val stageNotification = payload as StageNotification
                // Date treats the timestamp as epoch milliseconds, and a tab precedes "date=" in
                // the result.
                val timestamp = stageNotification.timestamp
                "scheduleNotification: \tdate= ${Date(timestamp)}"
            }

            // Kind 8 (AdLoaderSetup's ad request log) is DetachedSwitchTask.
            9 -> {
                val weBelieveExtension = payload as FeedSection
                // The section's input must be the PregBabyApplication itself; any other input
                // throws ClassCastException.
                val appContext = weBelieveExtension.input as PregBabyApplication
                val resources = appContext.resources
                val reader = BufferedReader(
                    InputStreamReader(
                        resources.openRawResource(R.raw.believe_statements),
                        Charsets.UTF_8
                    ),
                    8192
                )
                val statements = reader.use {
                    val type = object : TypeToken<List<WeBelieveStatement>>() {}.type
                    var parsed: Any? = null
                    try {
                        parsed = Gson().fromJson<Any?>(it, type)
                    } catch (e: Throwable) {
                        AppLogger.logError("JsonUtils", e, "Cannot parse json")
                    }
                    // Unlike kind 3, no elements are filtered, and the list is returned as Gson
                    // built it.
                    parsed as List<*>?
                }
                statements ?: emptyList<Any>()
            }

            // Both kinds return whatever the fragment's variant lookup yields; nothing is parsed
            // here.
            10 -> (payload as WelcomeFragment).readAbTestVariant()

            11 -> WelcomeHeartsFragment.getVariantArgument(payload as WelcomeHeartsFragment)

            12 -> {
                val installReferrer = payload as InstallReferrer
                "setInstallReferrerData: $installReferrer"
            }

            // Kinds 13 and up were WorkManager's own tasks (a continuation's enqueue, the
            // reschedule after a force stop): WorkManagerInternalTask.
            else -> throw IllegalStateException("SwitchTask: no task $taskId")
        }
    }
}
