/*
 * Runs one of three start-up jobs chosen by variant: 0 and 1 parse a bundled growth-data JSON
 * resource (girl or boy) into GrowthData, and any other value restarts the UI at WelcomeActivity.
 * Both parse branches take the same path: open the raw resource, wrap it in a buffered UTF-8
 * reader, parse it with Gson, and on failure log and return null.
 */
package unnamed

import android.content.Intent
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader

/** Application-scoped initializers; [variant] selects which one [invoke] runs. */
class AppInitTask(
    @JvmField val application: PregBabyApplication,
    @JvmField val variant: Int
) : () -> Any? {

    /**
     * Variants 0 and 1 return parsed GrowthData or null, and any other value returns Unit
     * (variants 2 and 3, which no file constructs, stand in DetachedAppInitTask).
     */
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                val stream = application.resources.openRawResource(R.raw.growth_data_girl)
                // use closes the reader, and the resource stream with it, after the lambda
                // returns, whether parsing succeeded or failed.
                BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
                    val type = object : TypeToken<GrowthData>() {}.type
                    var parsed: GrowthData? = null
                    // Only parsing is guarded, so an exception from openRawResource is not handled
                    // here and leaves invoke.
                    try {
                        parsed = Gson().fromJson<GrowthData>(reader, type)
                    } catch (e: Throwable) {
                        // Catching Throwable turns any parse failure into a logged error and a
                        // null result.
                        AppLogger.error("JsonUtils", e, LogMessages.growthDataGirlParseError)
                    }
                    parsed
                }
            }
            1 -> {
                val stream = application.resources.openRawResource(R.raw.growth_data_boy)
                BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
                    val type = object : TypeToken<GrowthData>() {}.type
                    var parsed: GrowthData? = null
                    try {
                        parsed = Gson().fromJson<GrowthData>(reader, type)
                    } catch (e: Throwable) {
                        AppLogger.error("JsonUtils", e, LogMessages.growthDataBoyParseError)
                    }
                    parsed
                }
            }
            else -> {
                val intent = Intent(application, WelcomeActivity::class.java)
                // NEW_TASK is required to start an activity from the application context, and
                // CLEAR_TASK drops the activities already in that task, so WelcomeActivity starts
                // a fresh one.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                application.startActivity(intent)
                Unit
            }
        }
    }
}
