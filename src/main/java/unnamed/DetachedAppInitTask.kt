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
/**
 * Kinds of AppInitTask that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedAppInitTask(
    @JvmField val application: PregBabyApplication,
    @JvmField val variant: Int
) : () -> Any? {

    /**
     * Variants 0 and 1 return parsed GrowthData or null, 2 returns a Boolean, 3 returns the result
     * of the call on ApplicationInitializer, and any other value returns Unit.
     */
    override fun invoke(): Any? {
        return when (variant) {
            2 -> {
                // The cast throws if the flag holds a null or a non-Boolean value.
                val value = application.remoteConfig.enabledFlag.value as Boolean
                value
            }
            3 -> listOf(ApplicationInitializer(application))
            else -> Unit
        }
    }
}
