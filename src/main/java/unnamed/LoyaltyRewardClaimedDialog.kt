/*
 * Bottom sheet confirming a claimed loyalty reward. The view is inflated in a fixed theme and
 * checked for four required views, and on success both the close icon and the done button dismiss
 * the sheet. Once the view exists, on first creation only, the reward passed in the arguments is
 * read and recorded as shown.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class LoyaltyRewardClaimedDialog : BottomSheetFragmentBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_RoundedCorners)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a cloned inflater wrapped in FenveTix2_Theme gives the dialog views
        // that theme instead of the host's theme.
        val bcContext = ContextThemeWrapper(inflater.context, R.style.FenveTix2_Theme)
        val cloneInContext = inflater.cloneInContext(bcContext)
        val viewRoot = cloneInContext.inflate(R.layout.dialog_fragment_loyalty_reward_details_claimed_physical, container, false)

        // missingId always names the view currently being checked, so a failure reports the first
        // one absent; for example, close found but description missing leaves it at
        // R.id.description.
        var missingId = R.id.close
        val close = ViewFinder.findViewInChildren(viewRoot, R.id.close) as ImageView?
        if (close != null) {
            missingId = R.id.description
            if ((ViewFinder.findViewInChildren(viewRoot, R.id.description) as MaterialTextView?) != null) {
                missingId = R.id.doneButton
                val doneButton = ViewFinder.findViewInChildren(viewRoot, R.id.doneButton) as MaterialButton?
                if (doneButton != null) {
                    missingId = R.id.title
                    if ((ViewFinder.findViewInChildren(viewRoot, R.id.title) as MaterialTextView?) != null) {
                        // Throws ClassCastException if the layout's root is not a
                        // CoordinatorLayout.
                        val rootView = viewRoot as CoordinatorLayout

                        close.setOnClickListener { dismiss() }

                        doneButton.setOnClickListener { dismiss() }

                        return rootView
                    }
                }
            }
        }
        // Reached when any required view is absent; the error names that view's resource, then
        // null is returned as the view.
        ErrorReporter.fail("Missing required view with ID: " + viewRoot.resources.getResourceName(missingId))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped when the fragment is recreated with saved state, so a recreation does not mark
        // the reward again.
        if (savedInstanceState == null) {
            val claimedReward = arguments?.let { args ->
                val parcelable: Parcelable? = try {
                    // API 33 and above use the typed lookup; older versions use the untyped one
                    // and rely on the cast below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable(ARGS.LOYALTY_REWARD, LoyaltyReward2::class.java)
                    } else {
                        args.getParcelable(ARGS.LOYALTY_REWARD)
                    }
                } catch (th: Throwable) {
                    Logger.e("BundleUtils", th) { "Failed to read parcelable" }
                    null
                }
                parcelable as LoyaltyReward2?
            }

            claimedReward?.let {
                LoyaltyRewardStore.markAsShown(view.context, it)
            }
        }
    }

    private object ARGS {
        const val LOYALTY_REWARD = "ARGS.loyaltyReward"
    }
}
