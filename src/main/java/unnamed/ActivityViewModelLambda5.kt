/*
 * Supplies, on each call, the activity's view model store when kind is 0, and its default view
 * model creation extras for any other kind.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.appcalendar.AddAppointmentActivity

internal class ActivityViewModelLambda5(
    private val activity: AddAppointmentActivity,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
