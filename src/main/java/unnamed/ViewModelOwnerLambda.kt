/*
 * Supplies the loyalty landing activity's view model store for kind 0 and its default creation
 * extras for any other kind.
 */
package unnamed

import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity

class ViewModelOwnerLambda(
    val activity: LoyaltyLandingActivity,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
