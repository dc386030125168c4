/*
 * Builds one of several view models, chosen by the kind fixed at construction, from an application
 * and two repositories kept in untyped fields. Each secondary constructor sets a kind and fills
 * app, repo and profileRepo. create then casts the repositories back to the types its branch
 * needs, and takes saved state from the creation extras where the view model accepts it. Kinds 3,
 * 5 and 8 check each field and throw an exception naming it. The other branches rely on !! and
 * casts.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication

class ViewModelFactory13(
    @JvmField val kind: Int
) : ViewModelProviderFactory {
    /**
     * Set by every secondary constructor and read by every branch of create.
     */
    @JvmField
    var app: PregBabyApplication? = null
    /**
     * Holds a ProfileRepository for every kind. It is typed Any so that one field serves all
     * branches.
     */
    @JvmField
    var profileRepo: Any? = null
    /**
     * The kind's own repository: community for 1, content collection for 3, growth tracker for 4,
     * loyalty for 5, ResourceHelper for 6, stage details for 7 and story for 8.
     */
    @JvmField
    var repo: Any? = null

    constructor(
        app: PregBabyApplication, groupJoinRepo: com.fenvetix.pregbaby.api.repository.CommunityRepository, profileRepo: ProfileRepository
    ) : this(1) {
        this.app = app
        this.repo = groupJoinRepo
        this.profileRepo = profileRepo
    }

    constructor(
        app: PregBabyApplication, profileRepo: ProfileRepository, growthRepo: GrowthTrackerRepository
    ) : this(4) {
        this.app = app
        this.profileRepo = profileRepo
        this.repo = growthRepo
    }

    /**
     * Differs from the kind 7 constructor only in its second parameter's type, which alone decides
     * the kind.
     */
    constructor(
        pregBabyApplication: PregBabyApplication,
        repo: ResourceHelper,
        profileRepo: ProfileRepository
    ) : this(6) {
        this.app = pregBabyApplication
        this.repo = repo
        this.profileRepo = profileRepo
    }

    constructor(
        app: PregBabyApplication,
        stageRepo: StageDetailsRepository,
        profileRepo: ProfileRepository
    ) : this(7) {
        this.app = app
        this.repo = stageRepo
        this.profileRepo = profileRepo
    }

    /**
     * The result of the when is cast to T once, unchecked. A modelClass that doesn't match the
     * kind's view model therefore fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (this.kind) {
                // Kinds 0 and 2 and kind 0's constructor, which no file builds, stand in
                // DetachedViewModelFactory13.
                // Kinds 0, 1, 4, 6 and 7 are filled by the constructors. A null field fails on !!
                // or on the cast, not with a named exception.
                1 -> GroupJoinViewModel(
                    this.repo as com.fenvetix.pregbaby.api.repository.CommunityRepository,
                    this.profileRepo as ProfileRepository,
                    this.app!!,
                    CalendarUtils.savedStateOf(extras)
                )
                // Checks run in the order app, then contentCollectionRepo, then profileRepo, so
                // the first missing one is the one reported.
                3 -> {
                    val app = this.app ?: throw uninitialized("app")
                    val savedState = CalendarUtils.savedStateOf(extras)
                    // Casting to the nullable type lets a null field reach the elvis and its named
                    // exception. A repo of the wrong type still throws ClassCastException.
                    val contentCollectionRepo = this.repo as ContentCollectionRepository?
                        ?: throw uninitialized("contentCollectionRepo")
                    val profileRepo = this.profileRepo as ProfileRepository? ?: throw uninitialized("profileRepo")
                    ContentCollectionViewModel(
                        contentCollectionRepo,
                        profileRepo,
                        savedState,
                        app
                    )
                }
                4 -> SelectedRecordsViewModel(
                    this.app!!,
                    this.profileRepo as ProfileRepository,
                    this.repo as GrowthTrackerRepository,
                    CalendarUtils.savedStateOf(extras)
                )
                5 -> {
                    val app = this.app ?: throw uninitialized("app")
                    val profileRepo = this.profileRepo as ProfileRepository? ?: throw uninitialized("profileRepo")
                    val repo = this.repo as LoyaltyProgramRepo? ?: throw uninitialized("repo")
                    ListViewModel(
                        app,
                        profileRepo,
                        repo
                    )
                }
                6 -> ChildEditViewModel(
                    this.app!!,
                    this.profileRepo as ProfileRepository,
                    this.repo as ResourceHelper,
                    CalendarUtils.savedStateOf(extras)
                )
                7 -> StageDetailsViewModel(
                    this.app!!,
                    this.repo as StageDetailsRepository,
                    this.profileRepo as ProfileRepository
                )
                // Checks storyRepo before profileRepo and passes them in that same order after
                // app.
                8 -> {
                    val app = this.app ?: throw uninitialized("app")
                    val storyRepo = this.repo as StoryRepository? ?: throw uninitialized("storyRepo")
                    val profileRepo = this.profileRepo as ProfileRepository? ?: throw uninitialized("profileRepo")
                    FeedViewModel(
                        app,
                        storyRepo,
                        profileRepo
                    )
                }
                // The default kind (the welcome A/B test's TrackerViewModel, the same view model as
                // WelcomeViewModel), which no file builds, stands in DetachedViewModelFactory13.
                else -> throw IllegalArgumentException("kind $kind")
            } as T
    }

    /**
     * Uses Kotlin's own wording for an unset lateinit property, so a missing field reads like a
     * lateinit access failure.
     */
    private fun uninitialized(name: String): UninitializedPropertyAccessException {
        return UninitializedPropertyAccessException("lateinit property $name has not been initialized")
    }
}
