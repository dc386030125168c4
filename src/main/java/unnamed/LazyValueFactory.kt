/*
 * Returns a value picked by the integer given at construction: a zero Long, one of several fixed
 * log strings, or a dependency holder filled from the application component. Each call for a
 * holder builds a new one, and nothing is cached between calls.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import kotlin.time.AbstractLongTimeSource

internal class LazyValueFactory(private val which: Int) : () -> Any {

    /**
     * The time source is ignored, and this constructor always picks case 0, so invoke returns 0L.
     */
    constructor(source: AbstractLongTimeSource) : this(0)

    private val appComponent: AppComponent
        get() = App.appComponent

    /**
     * Numbers with no branch of their own, such as 1 to 4, reach the else branch rather than
     * failing.
     */
    override fun invoke(): Any = when (which) {
        0 -> 0L
        5 -> "trackAdRequest: disabled in Firebase"
        6 -> "trackAdFailed: disabled in Firebase"
        7 -> "trackAdReceived: disabled in Firebase"
        8 -> "trackAdClick: disabled in Firebase"
        9 -> "trackAdImpression: disabled in Firebase"
        10 -> {
            val dependencies = AdsDependencies()
            val component = appComponent
            // The cast throws ClassCastException if providerD hands back another type.
            dependencies.featureFlags = component.providerD.get() as AppFeatureFlags
            dependencies
        }
        11 -> "Nimbus. Unable to handle event"
        // Case 29 (AppCalendarLookAheadFragment's factoryProducer): the factory of its AppViewModel,
        // filled with what AppViewModel's constructor takes.
        else -> {
            val dependencies = ContentDependencies(0)
            val component = appComponent
            // Each cast in this branch throws if its provider yields another type, leaving the
            // holder unfinished.
            dependencies.application = component.applicationHolder.value as PregBabyApplication
            dependencies.profileRepository = component.profileProvider.get()
            dependencies.weekRangeResolver = component.providerO.get() as WeekRangeResolver
            dependencies.calendarRepository = component.createDependencyHolder()
            dependencies.mediaRepository = component.repositoryProvider.get() as Repository2
            dependencies.loyaltyRepository = component.providerU.get() as LoyaltyProgramRepo
            dependencies
        }
    }
}
