package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.home.greeting.GreetingsRepository
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The greeting at the top of the home feed (HomeViewModel2 builds it from the application and the
 * remote config, which carries the greeting of a specific date): for each content bundle, the
 * greetings repository's text for the time now, with the feeling of that time of day where the
 * device shows feelings, in a [GreetingUpdate]; null when the repository has no text for now.
 */
class TrackingSection(
    application: PregBabyApplication,
    remoteConfig: BcRemoteConfig,
    source: Flow<Any?>,
) : ViewStateHolder {

    private val greetings = GreetingsRepository(application, remoteConfig)

    private val flow: Flow<Any?> = source
        .map {
            val now = Calendar.getInstance()
            val text: String? = greetings.getGreetingText(now)
            GreetingUpdate(if (text != null) GreetingOldData(text, greetings.getFeeling(now)) else null)
        }
        .distinctUntilChanged()

    override fun getState(): Flow<Any?> = flow
}
