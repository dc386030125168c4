package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity
import kotlin.jvm.internal.Lambda

class BirthPreferencesOwnerLambda(
    @JvmField val activity: BirthPreferencesActivity,
    @JvmField val data: Int
) : Lambda<Any>(0), () -> Any {

    // 0 gives the activity's view model store, anything else its default creation extras.
    override fun invoke(): Any {
        // Every value other than 0, negative ones included, gives the creation extras.
        return when (data) {
            0 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
