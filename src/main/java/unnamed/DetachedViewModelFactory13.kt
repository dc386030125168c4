/*
 * Builds HomeViewModel (kind 0), CommunityViewModel (kind 2) or, for every other kind,
 * TrackerViewModel from an app and two untyped slots. The three-argument constructor fixes kind 0
 * and fills the slots. The kind-only constructor leaves them null, so the other kinds need app,
 * profileRepo and repo set before create(). Only the CreationExtras overload of create is
 * implemented, and kind 2 reads its saved state from the extras.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Kinds 0 and 2 of ViewModelFactory13 (the home and community view models), its default kind (the
 * welcome A/B test's TrackerViewModel) and kind 0's constructor, which no file builds, kept apart so that they may stay out of the build.
 */
class DetachedViewModelFactory13(
    @JvmField val kind: Int
) : ViewModelProviderFactory {
    @JvmField
    var app: PregBabyApplication? = null
    /**
     * For the default kind this slot holds a TaggedHolder2 and repo holds a WelcomeScreenAbTest,
     * whatever the names say.
     */
    @JvmField
    var profileRepo: Any? = null
    @JvmField
    var repo: Any? = null

    constructor(
        app: PregBabyApplication,
        profileRepo: ProfileRepository,
        repo: MultiTypeHolder
    ) : this(0) {
        this.app = app
        this.profileRepo = profileRepo
        this.repo = repo
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (this.kind) {
                // A null app throws NullPointerException through !!, and a null profileRepo or
                // repo fails its non-null cast the same way. This differs from the named
                // exceptions of the other kinds.
                0 -> HomeViewModel(
                    this.app!!,
                    this.profileRepo as ProfileRepository,
                    this.repo as MultiTypeHolder
                )
                2 -> {
                    val app = this.app ?: throw uninitialized("app")
                    val profileRepo = this.profileRepo as ProfileRepository? ?: throw uninitialized("profileRepo")
                    val communityRepo = this.repo as CommunityGroupsRepository? ?: throw uninitialized("communityRepo")
                    CommunityViewModel(
                        communityRepo,
                        profileRepo,
                        CalendarUtils.savedStateOf(extras),
                        app
                    )
                }
                else -> {
                    val app = this.app ?: throw uninitialized("app")
                    val geoRepository = this.profileRepo as TaggedHolder2? ?: throw uninitialized("geoRepository")
                    val abTestRepository = this.repo as WelcomeScreenAbTest?
                        ?: throw uninitialized("abTestRepository")
                    TrackerViewModel(
                        app,
                        geoRepository,
                        abTestRepository
                    )
                }
            } as T
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw; the message
     * matches that of an unset lateinit property.
     */
    private fun uninitialized(name: String): UninitializedPropertyAccessException {
        return UninitializedPropertyAccessException("lateinit property $name has not been initialized")
    }
}
