package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import kotlin.time.AbstractLongTimeSource

/**
 * which picks the value built on each invoke; dependency cases create a new object every call.
 */
internal class LazyValueFactory(private val which: Int) : () -> Any {

    /**
     * The time source is ignored; this always selects case 0, so invoke returns 0L.
     */
    constructor(source: AbstractLongTimeSource) : this(0)

    /**
     * Read on every access, so App.appComponent must be set before any dependency case runs.
     */
    private val appComponent: AppComponent
        get() = App.appComponent

    override fun invoke(): Any = when (which) {
        0 -> 0L
        1 -> kotlin.jvm.internal.Intrinsics.stringPlus(null, "navigateUpToParent: no parent, fallback to ")
        2 -> "navigateUpToParent: no parent, just finishing the current activity"
        3 -> "navigateUpToParent: navigateUpTo did the job"
        4 -> "navigateUpToParent: navigateUpTo returned false, starting the activity manually"
        5 -> "trackAdRequest: disabled in Firebase"
        6 -> "trackAdFailed: disabled in Firebase"
        7 -> "trackAdReceived: disabled in Firebase"
        8 -> "trackAdClick: disabled in Firebase"
        9 -> "trackAdImpression: disabled in Firebase"
        10 -> {
            val dependencies = AdsDependencies()
            val component = appComponent
            dependencies.featureFlags = component.providerD.get() as AppFeatureFlags
            dependencies
        }
        11 -> "Nimbus. Unable to handle event"
        12 -> {
            val dependencies = CalendarEntryDependencies(0)
            val component = appComponent
            // Throws ClassCastException if the module's application is not a PregBabyApplication.
            dependencies.application = component.applicationHolder.value as PregBabyApplication
            dependencies.dataRepository = component.dataRepository()
            dependencies
        }
        13 -> "While executing onChildCreated"
        // Cases 14 and 15 both return CalendarEntryDependencies(1) with no fields filled in,
        // unlike case 12.
        14 -> CalendarEntryDependencies(1)
        15 -> CalendarEntryDependencies(1)
        16 -> {
            val dependencies = SymptomsDependencies(2)
            val component = appComponent
            dependencies.application = component.applicationHolder.value as PregBabyApplication
            dependencies.dataRepository = component.dataRepository()
            dependencies.symptomsRepository = component.symptomsRepository()
            dependencies.calendarRepository = component.providerAo.get() as CalendarContentRepository
            dependencies
        }
        17 -> "Unable to retrieve address suggestions"
        18 -> "onCurrentListChanged"
        19 -> "clearAdsCache"
        20 -> "\t- loading is in progress"
        21 -> "\t- no ads to load"
        22 -> "initAdSDKs: Amazon Aps Sdk initialization"
        23 -> "initAdSDKs: Skip Amazon Aps Sdk initialization"
        24 -> "initAdSDKs: Nimbus Sdk initialization"
        25 -> "Amazon bidding request"
        26 -> "Not eligible to Amazon augmentation"
        27 -> "Amazon bidding request SUCCESS"
        28 -> {
            val dependencies = MainDependencies()
            val component = appComponent
            dependencies.application = component.applicationHolder.value as PregBabyApplication
            dependencies.settings = component.settingsProvider.get()
            dependencies.contentRepository = component.contentRepositoryProvider.get()
            dependencies.userRepository = component.userRepositoryProvider.get()
            dependencies.dataRepository = component.dataRepository()
            dependencies.analytics = component.analytics()
            dependencies.adsRepository = component.adsRepositoryProvider.get()
            dependencies.memberRepository = component.memberRepository()
            dependencies.remoteConfig = component.remoteConfig()
            dependencies.imageLoader = component.imageLoader()
            dependencies.calendarRepository = component.providerAo.get() as CalendarContentRepository
            dependencies
        }
        // Case 29 (AppCalendarLookAheadFragment's factoryProducer): the factory of its AppViewModel,
        // filled with what AppViewModel's constructor takes.
        else -> {
            val dependencies = ContentDependencies(0)
            val component = appComponent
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
