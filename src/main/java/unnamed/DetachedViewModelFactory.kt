/*
 * Builds one of five view models, chosen by factoryId, from an application and two untyped
 * argument slots. Every public constructor funnels into the private one, which fixes the id and
 * fills the slots. The id-only constructor leaves the app and both slots null, so ids 2, 3 and 5
 * need those public fields set before create() runs.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Ids 0 and 2-5 of ViewModelFactory, with their constructors and the id-only one, which no file
 * builds, kept apart so that they may stay out of the build.
 */
class DetachedViewModelFactory : ViewModelProviderFactory {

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
        // The requested class plays no part, because the id alone picks the view model. The cast
        // to T is unchecked, so a mismatch shows up only where the caller uses the result.
        return when (factoryId) {
            // Here a null secondArg passes through. A null firstArg fails its non-null cast with
            // NullPointerException, not the lateinit-style exception thrown by ids 2, 3 and 5.
            0 -> ProfileCarouselViewModel(
                application, secondArg as TaggedHolder?, firstArg as ProfileRepository
            )

            2 -> ArticleCommentsViewModel(
                application ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                secondArg as AppPreferences? ?: throw UninitializedPropertyAccessException("lateinit property prefs has not been initialized"),
                firstArg as MediaHelper? ?: throw UninitializedPropertyAccessException("lateinit property pushNotificationsRepo has not been initialized")
            )

            3 -> PregnancyTrackerViewModel(
                application ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                secondArg as FeedCache? ?: throw UninitializedPropertyAccessException("lateinit property repo has not been initialized"),
                firstArg as AppPreferences? ?: throw UninitializedPropertyAccessException("lateinit property prefs has not been initialized")
            )

            4 -> PregnancyTrackerTabViewModel(
                application, secondArg as Repository2, firstArg as Preferences
            )

            5 -> NotificationSettingsViewModel(
                application ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                secondArg as NotificationParams? ?: throw UninitializedPropertyAccessException("lateinit property contentRepo has not been initialized"),
                firstArg as LoyaltyProgramRepo? ?: throw UninitializedPropertyAccessException("lateinit property loyaltyProgramRepo has not been initialized")
            )

            else -> throw IllegalArgumentException("factoryId $factoryId")
        } as T
    }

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

    /**
     * Leaves the app and both slots null; they must be assigned before create().
     */
    constructor(factoryId: Int) : this(factoryId, null, null, null)

    /**
     * Id 4: the slots are filled in swapped order, preferences as firstArg and repository as
     * secondArg, matching the casts in create().
     */
    constructor(
        application: PregBabyApplication?, repository: Repository2, preferences: Preferences,
    ) : this(4, application, preferences, repository)

    /**
     * Id 0: profileRepository becomes firstArg and repository becomes secondArg.
     */
    constructor(
        application: PregBabyApplication?, repository: TaggedHolder?, profileRepository: ProfileRepository,
    ) : this(0, application, profileRepository, repository)
}
