package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Holds one argument set for several view models; factoryId decides how create() casts firstArg
 * and secondArg, so each constructor must store them in the order its branch expects.
 */
class ViewModelFactory : ViewModelProviderFactory {

    @JvmField
    var firstArg: Any?

    @JvmField
    var secondArg: Any?

    // Selects which view model create() builds
    @JvmField
    val factoryId: Int

    @JvmField
    var application: PregBabyApplication?

    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(c: Class<T>): T {
        // A non-null cast on a null argument throws NullPointerException instead of building a
        // view model with a missing dependency.
        return when (factoryId) {
            // Ids 0, 2-5, their constructors and the id-only one, which no file builds, stand in
            // DetachedViewModelFactory.
            1 -> GrowthTrackerViewModel(
                application, firstArg as ProfileRepository, secondArg as GrowthTrackerRepository?
            )

            6 -> UserConsentViewModel(
                application, firstArg as ProfileRepository, secondArg as AppFeatureFlags
            )

            // No view model of id 7's arguments (a profile and an app repository) is declared:
            // an unknown class, as the tools guide's factory answers one.
            else -> throw IllegalArgumentException("Unknown view model class: $c")
        } as T
    }

    /**
     * Private so that every id and argument order comes from one of the constructors below.
     */
    private constructor(
        id: Int,
        app: PregBabyApplication?,
        arg1: Any?,
        arg2: Any?,
    ) {
        factoryId = id
        application = app
        firstArg = arg1
        secondArg = arg2
    }

    constructor(
        application: PregBabyApplication?, repository: ProfileRepository, growthTrackerRepository: GrowthTrackerRepository?,
    ) : this(1, application, repository, growthTrackerRepository)

    constructor(
        html: PregBabyApplication?, carouselRepository: ProfileRepository, carouselDao: AppFeatureFlags,
    ) : this(6, html, carouselRepository, carouselDao)

    /**
     * Id 7 has no branch of its own and falls to else, which any other unknown id also reaches.
     */
    constructor(
        seamLessSubstitutionSpinnerItemBinding: PregBabyApplication?, appRepository: ProfileRepository,
        backOfficeDataCache: AppRepository,
    ) : this(7, seamLessSubstitutionSpinnerItemBinding, appRepository, backOfficeDataCache)
}
