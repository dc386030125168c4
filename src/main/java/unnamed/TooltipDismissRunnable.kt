package unnamed

import com.fenvetix.pregbaby.ui.main.MainTabActivity

/**
 * The end of the community tooltip's slide-out (EventTask kind 23, split out by role): opens the
 * tab the tooltip pointed at, if any, and dismisses the tooltip.
 */
class TooltipDismissRunnable(
    private val tab: Int?,
    private val dialogFragment: CommunityTooltipDialogFragment,
) : Runnable {

    override fun run() {
        // A null tab only dismisses the dialog. Navigation happens only when the dialog sits in a
        // MainTabActivity.
        if (tab != null) {
            val activity = dialogFragment.activity
            val mainTabActivity = if (activity is MainTabActivity) activity else null
            mainTabActivity?.selectTab(tab, null)
        }
        // Allowing state loss lets the dismissal go through even after the host activity has saved
        // its state.
        dialogFragment.dismissAllowingStateLoss()
    }
}
