package unnamed

import android.content.Context
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.abtests.entity.toVariantName
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity

/**
 * Where a content card's loyalty charm leads: a member who opted in gets the loyalty landing on
 * My Points, anyone else the loyalty opt-in screen (en-US only; elsewhere nothing opens). The
 * charm type names the tactic the opt-in screen reports.
 */
object LoyaltyNavigator {

    @JvmStatic
    fun open(context: Context, loyaltyCharmType: LoyaltyCharmType, isOptedIn: Boolean) {
        val intent = if (isOptedIn) {
            LoyaltyLandingActivity.createIntent(context, LoyaltyTab.MyPoints)
        } else {
            MediaNavigationHelper.createLoyaltyOptInIntent(context, loyaltyCharmType.toVariantName())
        }
        intent?.let { context.startActivity(it) }
    }
}
