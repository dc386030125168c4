/*
 * A no-argument lambda that returns the LoyaltyPointHistoryActivity's ViewModelStore for mode 0,
 * and its default ViewModel creation extras for any other mode.
 */
package unnamed

import com.fenvetix.pregbaby.ui.loyalty.history.LoyaltyPointHistoryActivity
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreLambda2(
    val activity: LoyaltyPointHistoryActivity,
    val mode: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
