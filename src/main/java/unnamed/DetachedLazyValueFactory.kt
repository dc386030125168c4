/*
 * Returns a value chosen by the kind fixed at construction: kinds 1–4, 13 and 17–27 give fixed log
 * texts, and kinds 12, 14–16 and 28 build a new dependency holder on each call. The filled holders
 * take their fields from the app component as it stands at call time. Any other kind throws
 * IllegalStateException.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Kinds of LazyValueFactory that no file builds (log texts, and the dependency holders of screens
 * whose factories nothing asks for: calendar entry, symptoms, main), kept apart, unchanged, so that
 * they may stay out of the build. LazyValueFactory keeps 0, 5-11 and 29.
 */
internal class DetachedLazyValueFactory(private val which: Int) : () -> Any {

    /**
     * The getter reads App.appComponent on every access rather than keeping a copy, so each
     * builder kind sees the component current at call time.
     */
    private val appComponent: AppComponent
        get() = App.appComponent

    /**
     * Kinds 0, 5–11 and 29 have no branch here and fall to the throwing else, as does any other
     * number.
     */
    override fun invoke(): Any = when (which) {
        1 -> kotlin.jvm.internal.Intrinsics.stringPlus(null, "navigateUpToParent: no parent, fallback to ")
        2 -> "navigateUpToParent: no parent, just finishing the current activity"
        3 -> "navigateUpToParent: navigateUpTo did the job"
        4 -> "navigateUpToParent: navigateUpTo returned false, starting the activity manually"
        12 -> {
            // One component read feeds both fields, so the application and repository come from
            // the same component.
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
            // The provider's result is cast, so a provider of another type throws
            // ClassCastException when this kind is invoked.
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
            // Fills eleven fields, all from the one component read on the next line. Plain
            // providers are resolved with get() at call time, not when the factory is made.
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
            // The same cast as in kind 16: a provider of another type throws ClassCastException
            // here.
            dependencies.calendarRepository = component.providerAo.get() as CalendarContentRepository
            dependencies
        }
        else -> throw IllegalStateException("DetachedLazyValueFactory: no kind $which")
    }
}
