package unnamed

import com.fenvetix.authentication.UserAgentRequestInterceptor
import android.os.Build
import com.fenvetix.abtests.entity.TodayStoriesAdConfigRemote
import com.fenvetix.pregbaby.PregBabyApplication
import java.lang.reflect.Field
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import kotlin.text.Regex

/**
 * Kinds of LazyValueSupplier that no file builds (log texts, ids, the stories ad config, view model
 * factories, a date cutoff, a zip code pattern ...), kept apart, unchanged, so that they may stay out
 * of the build. LazyValueSupplier keeps 3, 10, 11, 27 and 28.
 */
internal class DetachedLazyValueSupplier(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> "While preparing audio track"
            1 -> "While stopping muxer"
            2 -> "Cannot generate preview image"
            4 -> {
                TodayStoriesAdConfigRemote()
            }
            5 -> {
                "playStoriesCompletedAnimation"
            }
            6 -> UUID.randomUUID().toString()
            7 -> "Cannot read feeding guide content"
            8 -> "Cannot read sleep guide content"
            9 -> {
                // A new factory is created on each call, with its fields taken from the app
                // component.
                val fl = ViewModelFactory6(4)
                val component: AppComponent = App.appComponent
                fl.app = component.applicationHolder.value as PregBabyApplication
                // Kind 4 is the remote config view model's factory: its dependency is the remote config.
                fl.dependency = component.providerE.get() as com.fenvetix.abtests.BcRemoteConfig
                fl
            }
            12 -> {
                // The ad params source wraps the repository fetched at call time.
                val b = ViewModelFactory(5)
                val component: AppComponent = App.appComponent
                b.application = component.applicationHolder.value as PregBabyApplication
                val repository = component.adParamsRepositoryProvider.get() as AdParamsRepository
                b.adParamsSource = RepositorySourceAdapter(repository, 13)
                b.analyticsInfoSource = component.analyticsInfoProvider.get() as AnalyticsInfoSource
                b
            }
            // Returns true only before a fixed cutoff in the device's default time zone, so the
            // switch time depends on that zone.
            13, 14, 15, 16, 17 -> {
                // Check date condition for cases 13, 14, 15, 16, 17
                val calendar = Calendar.getInstance(TimeZone.getDefault()).apply {
                    set(2026, 6, 2, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                System.currentTimeMillis() < calendar.timeInMillis
            }
            18 -> {
                val TOOLTIP_DISMISSED = "tooltip_dismissed"
                // Reports the dismissal and returns Unit, so callers get no value.
                EventAnalytics.logEvent(TOOLTIP_DISMISSED, EventParamsBuilder(8))
                Unit
            }
            19 -> true
            20 -> "No need to logout a user - preferences"
            21 -> "No need to logout a user - no user"
            22 -> "LOG OUT a user"
            23 -> "DONE"
            24 -> "\t- handleScopedStorageMigration"
            25 -> "\t- not a redirect url"
            26 -> {
                // Pattern to match 5 digit zip
                Regex("^[0-9]{5}$")
            }
            else -> {
                // Any kind not listed returns a new ViewModelFactory4(1).
                ViewModelFactory4(1)
            }
        }
    }
}
