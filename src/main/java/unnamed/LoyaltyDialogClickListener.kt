/*
 * Handles a click on the loyalty reward error dialog; the kind given at construction picks the
 * action.
 */
package unnamed

import android.view.View
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity

class LoyaltyDialogClickListener(
    private val dialog: LoyaltyRewardErrorDialogFragment,
    private val kind: Int
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // Any kind other than 0 dismisses the dialog and then, if it has a loyalty
                // activity, moves that activity's pager to the My Points tab.
                dialog.dismiss()
                val activity: LoyaltyLandingActivity? = dialog.loyaltyActivity
                if (activity != null) {
                    // The debug log is only written when there is an activity to switch.
                    Logger2.debug(
                        "LoyaltyProgram.Landing",
                        null,
                        LoyaltyLogMessageProvider(13)
                    )
                    activity.binding.pager.setCurrentItem(
                        LoyaltyLandingActivity.tabs.indexOf(LoyaltyTab.MyPoints)
                    )
                }
            }
        }
    }
}
