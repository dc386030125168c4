/*
 * Picks a welcome screen variant and falls back to control when the flag is off, the fetch fails,
 * the test is disabled or the chosen entry is null. Only a real variant is cached, and later calls
 * then return it without fetching.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlin.random.Random

class WelcomeScreenAbTest(
    appConfig: PregBabyApplication,
    configRepo: ConfigRepository,
    flags: AppFeatureFlags,
) {
    private var cachedConfig: AbTestVariant? = null
    private val application = appConfig
    private val configRepository = configRepo

    suspend fun selectVariant(id: String?): AbTestVariant {
        val cached = cachedConfig
        if (cached != null) return cached
        // Control fallbacks are not cached, so each later call checks and fetches again.
        if (!application.resources.getBoolean(R.bool.feature_flag__welcome_screen__ab_test)) return ControlAbTestVariant("control", "control")

        val locale = application.getString(R.string.app_config__locale)
        val result = configRepository.fetchConfig(locale)
        if (result !is ApiSuccess<*>) return ControlAbTestVariant("control", "control")
        val config = result.data as WelcomeScreenAbTestConfig
        if (!config.enabled) return ControlAbTestVariant("control", "control")

        // For example, id "a" with a custom list that holds an entry "a" returns that entry, while
        // an unknown id, an empty id or an empty custom list draws at random from the general
        // variants.
        val variants = if (config.variantsCustomStorePage.isNotEmpty() && !id.isNullOrEmpty()) config.variantsCustomStorePage else null
        val v = if (variants != null) {
            variants.find { it?.id == id } ?: config.variants.random(Random)
        } else {
            config.variants.random(Random)
        }

        // A null entry of the config falls back to control, uncached like the other fallbacks.
        val w = v ?: return ControlAbTestVariant("control", "control")
        cachedConfig = w
        return w
    }

}
