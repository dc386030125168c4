package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * id, not modelClass, decides which ViewModel is built, so the caller must request a class that
 * matches the id.
 */
class ViewModelFactory11(@JvmField val id: Int) : ViewModelProvider.Factory {

    @JvmField var application: PregBabyApplication? = null
    @JvmField var trackerRepository: ProfileRepository? = null
    @JvmField var dependency1: Any? = null
    @JvmField var dependency2: Any? = null
    @JvmField var dependency3: Any? = null

    /**
     * The cast to T is unchecked, so a mismatched modelClass fails later, where the result is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (id) {
            // Ids 0 and 1 and the id-0 constructor, which no file builds, stand in DetachedViewModelFactory11.
            // Slot order differs here: dependency3 holds the loyalty repository, while ids 1 and
            // the default read it from dependency2.
            2 -> KickTrackerViewModel(
                application ?: uninitialized("app"),
                trackerRepository ?: uninitialized("profileRepo"),
                dependency3 as LoyaltyProgramRepo? ?: uninitialized("loyaltyProgramRepo"),
                dependency1 as KickTrackerRepo? ?: uninitialized("kickTrackerRepo"),
                dependency2 as AppPreferences? ?: uninitialized("prefs")
            )

            else -> SplashViewModel(
                application ?: uninitialized("app"),
                dependency1 as AppRepository? ?: uninitialized("appRepo"),
                trackerRepository ?: uninitialized("profileRepo"),
                dependency2 as LoyaltyProgramRepo? ?: uninitialized("loyaltyProgramRepo"),
                dependency3 as AppPreferences? ?: uninitialized("prefs")
            )
        } as T
    }

    // Same failure as reading an unset lateinit property.
    private fun uninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
