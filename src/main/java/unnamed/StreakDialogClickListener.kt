package unnamed

import android.view.View

/**
 * The buttons of the failed session-streak sheet, told apart by [button]: 0 closes it, 1 ("count
 * me in") opens the loyalty "my points" screen, where the member starts the challenge again, and 2
 * ("maybe later") closes it.
 */
class StreakDialogClickListener(
    private val dialog: LoyaltyStreakFailedDialog,
    private val button: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (button) {
            1 -> dialog.onSeeMyPointsClicked()
            else -> dialog.dismiss()
        }
    }
}
