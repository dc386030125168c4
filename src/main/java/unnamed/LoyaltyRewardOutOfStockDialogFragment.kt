/*
 * Shows an out-of-stock error dialog for a loyalty reward. onCreateDialog inflates the layout,
 * checks the four required views, reads the reward from the arguments, records an impression on
 * first creation, loads the reward image and wires the close button to dismiss. The image listener
 * callbacks leave handling to the image target. Any missing view ends in a NullPointerException
 * naming that view.
 */
package unnamed

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class LoyaltyRewardOutOfStockDialogFragment : DialogFragment(), ImageLoadListener {

    // Neither callback consumes the event (false), so the image target shows the result itself.
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_fragment_loyalty_reward_out_of_stock_error, null, false)
        // missingId is advanced just before each lookup, so the exception names the first view not
        // found, in the order close button, description, image, title. For example, with the close
        // button present but no description view, the message names descriptionView.
        var missingId = R.id.closeButton
        val closeButton = ViewBindingUtils.findChildViewById(view, R.id.closeButton) as MaterialButton?
        if (closeButton != null) {
            missingId = R.id.descriptionView
            if ((ViewBindingUtils.findChildViewById(view, R.id.descriptionView) as MaterialTextView?) != null) {
                missingId = R.id.imageView
                val imageView = ViewBindingUtils.findChildViewById(view, R.id.imageView) as ShapeableImageView?
                if (imageView != null) {
                    missingId = R.id.titleView
                    if ((ViewBindingUtils.findChildViewById(view, R.id.titleView) as MaterialTextView?) != null) {
                        val root = view as FrameLayout
                        val context = root.context
                        val args = arguments
                        val reward: LoyaltyReward2? = if (args != null) {
                            // A failure while reading the parcelable is logged and treated as no
                            // reward. On API 33 and later the typed getParcelable overload is
                            // used.
                            val parcelable: Parcelable? = try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    args.getParcelable("ARGS.loyaltyReward", LoyaltyReward2::class.java)
                                } else {
                                    args.getParcelable("ARGS.loyaltyReward")
                                }
                            } catch (e: Throwable) {
                                ErrorLogger.logError("BundleUtils", e, BundleLogMessages.LOYALTY_REWARD_READ_ERROR)
                                null
                            }
                            parcelable as LoyaltyReward2?
                        } else {
                            null
                        }

                        // Only on first creation, not when restored from saved state, so a
                        // recreated dialog does not log a second impression; without a reward
                        // nothing is tracked.
                        if (savedInstanceState == null && reward != null) {
                            AnalyticsTracker3.trackElementImpression(
                                context,
                                "reward_id:${reward.id}",
                                "loyalty_rewards_error_no_inventory",
                                LoyaltyRewardStore.current().elementId,
                                listOf(
                                    ParamFactory.buildUserContext(AppUtils5.getAppState()),
                                    LoyaltyUtils.buildWidget(LoyaltyRewardStore.current(), context)
                                )
                            )
                        }

                        // With no reward, a null URL is handed to the image loader.
                        ImageLoader.loadImage(imageView, reward?.imageUrlDetails)

                        // dismissAllowingStateLoss lets the close tap work even after the host's
                        // state has been saved.
                        closeButton.setOnClickListener { dismissAllowingStateLoss() }

                        return AlertDialogBuilder(context, R.style.FenveTix2_ThemeOverlay_MaterialAlertDialog)
                            .setView(root)
                            .create()
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
