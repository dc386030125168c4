/*
 * Builds MainViewModel (id 0) or ActiveChildViewModel (id 1) from an application, a profile
 * repository and three untyped dependency slots. The five-argument constructor fixes id 0 and
 * fills every slot. The id-only constructor leaves all of them null, so id 1 needs the public
 * fields set before create().
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Ids 0 and 1 of ViewModelFactory11 (the main and active-child view models) and its id-0
 * constructor, which no file builds, kept apart so that they may stay out of the build.
 */
class DetachedViewModelFactory11(@JvmField val id: Int) : ViewModelProvider.Factory {

    @JvmField var application: PregBabyApplication? = null
    @JvmField var trackerRepository: ProfileRepository? = null
    /**
     * The slots change meaning with the id. For example, dependency1 is a ContentRepository for id
     * 0 but a NodeParser for id 1, and the other two slots likewise.
     */
    @JvmField var dependency1: Any? = null
    @JvmField var dependency2: Any? = null
    @JvmField var dependency3: Any? = null

    constructor(
        application: PregBabyApplication?,
        dependency1: ContentRepository,
        dependency2: ZdCoreRepository,
        dependency3: ResponseDelivery?,
        trackerRepository: ProfileRepository
    ) : this(0) {
        this.application = application
        this.dependency1 = dependency1
        this.dependency2 = dependency2
        this.dependency3 = dependency3
        this.trackerRepository = trackerRepository
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (id) {
            // Only application, dependency3 and trackerRepository may be null here. A null
            // dependency1 or dependency2 fails its non-null cast with NullPointerException.
            0 -> MainViewModel(
                application,
                dependency1 as ContentRepository,
                dependency2 as ZdCoreRepository,
                dependency3 as ResponseDelivery?,
                trackerRepository
            )

            // Each missing value throws UninitializedPropertyAccessException naming the property
            // it stands for.
            1 -> ActiveChildViewModel(
                application ?: uninitialized("app"),
                trackerRepository ?: uninitialized("profileRepo"),
                dependency1 as NodeParser? ?: uninitialized("checklistRepo"),
                dependency2 as LoyaltyProgramRepo? ?: uninitialized("loyaltyProgramRepo"),
                dependency3 as AppFeatureFlags? ?: uninitialized("debugPrefs")
            )

            else -> throw IllegalArgumentException("id $id")
        } as T
    }

    // Same failure as reading an unset lateinit property.
    private fun uninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
