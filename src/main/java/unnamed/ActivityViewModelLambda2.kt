/*
 * Returns, when invoked, the AddSymptomsActivity's viewModelStore for kind 0 or its
 * defaultViewModelCreationExtras for any other kind.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity
import kotlin.jvm.internal.Lambda

/** activity view model lambdas */
class ActivityViewModelLambda2(
    val activity: AddSymptomsActivity,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
