package unnamed

import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import kotlin.jvm.internal.Lambda

/** Supplies the view model store (index 0) or the default creation extras of [activity]. */
class ViewModelProviderLambda(
    val activity: SignupActivity2Control,
    val index: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // Only index 0 gives the store; every other index gives the creation extras.
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
