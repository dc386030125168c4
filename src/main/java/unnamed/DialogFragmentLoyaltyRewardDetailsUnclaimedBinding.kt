/*
 * Holds the views of the unclaimed reward details layout once they have been found. It does no
 * lookup itself; each view is passed to the constructor and must be non-null.
 */
package unnamed

import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * The views of dialog_fragment_loyalty_reward_details_unclaimed (an unclaimed reward's details):
 * RewardDetailsUnclaimedFragment finds each by id and binds them here.
 */
class DialogFragmentLoyaltyRewardDetailsUnclaimedBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val claimButton: MaterialButton,
    @JvmField val close: ImageView,
    @JvmField val descriptionView: MaterialTextView,
    @JvmField val endDateView: MaterialTextView,
    @JvmField val imageView: ShapeableImageView,
    @JvmField val limitedSupplyLabel: MaterialTextView,
    @JvmField val termsAndConditionsText: MaterialTextView,
    @JvmField val titleView: MaterialTextView,
) : ViewBinding {

    /**
     * Typed as CoordinatorLayout, narrowing ViewBinding's View return, so callers get the root
     * without a cast.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
