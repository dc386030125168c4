package unnamed

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the loyalty streak bottom sheets. The host passes the streak's step count as
 * "ARGS.totalSteps"; layouts are inflated under the FenveTix2 theme, as the other loyalty sheets do.
 */
abstract class BaseDialogFragment2 : BottomSheetDialogFragment() {

    /** Steps of the streak, from the "ARGS.totalSteps" argument; 0 when the host passed none. */
    val stepCount: Int
        get() = arguments?.getInt("ARGS.totalSteps") ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog is created, so the sheet gets its rounded corners.
        setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_RoundedCorners)
    }

    /** [inflater] cloned under the FenveTix2 theme, laid over the inflater's own context. */
    fun themedInflater(inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.FenveTix2_Theme))

    /** This inflater cloned under the FenveTix2 theme; see [themedInflater]. */
    fun LayoutInflater.wrapInflater(): LayoutInflater = themedInflater(this)

    /** Opens the loyalty landing on the My Points tab and closes the sheet. */
    fun onSeeMyPointsClicked() {
        LoyaltyLandingActivity.createIntent(context, LoyaltyTab.MyPoints)?.let { startActivity(it) }
        dismiss()
    }
}
