/*
 * A dialog that embeds the US address-capture fragment, set up for the offers flow. On each view
 * creation it adds that child fragment once, unless the child manager can no longer commit or the
 * fragment is already present. The config uses the opening offer's id, the dialog's own title,
 * description and submit text, and 16 dp converted to pixels for the button margin. Cancel and
 * complete-later are hidden, and offers are shown.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.fenvetix.pregnancytracker.R

class AddressCaptureDialogFragment : BaseAddressCaptureDialog() {

  override fun getOfferCategory(context: Context): String =
    context.getString(R.string.leadgen_offers__address_capture_dialog__cta__submit)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val context = view.context
    // commit() throws once state is saved, and after recreation the restored child is already
    // there under the tag, so adding again would duplicate it.
    if (
      childFragmentManager.isStateSaved ||
      childFragmentManager.isDestroyed ||
      childFragmentManager.findFragmentByTag("AddressCapture.US") != null
    ) {
      return
    }

    val transaction = childFragmentManager.beginTransaction()
    // The offer the dialog was opened for is the flow's anchor; the dialog shows the offers CTA
    // and no cancel or complete-later.
    val config =
      AddressCaptureConfig(
        flow = DeepLink2(offerArgsLazy?.id),
        postcodeLookupApiKey = null,
        title = context.getString(R.string.leadgen_offers__address_capture_dialog__title),
        description = context.getString(R.string.leadgen_offers__address_capture_dialog__description),
        continueText = context.getString(R.string.leadgen_offers__address_capture_dialog__cta__submit),
        buttonMargin = DimensionUtils.dpToPx(16, context),
        completeLaterText = null,
        showCompleteLater = false,
        isForThisPregnancy = false,
        showOffers = true,
        showCancel = false,
        prefill = null,
        loadConsentFeed = false,
      )

    val fragment: Fragment = AddressCaptureUsFragment()
    // The child reads its config from "ARGS.config".
    fragment.arguments = Bundle(1).apply { putParcelable("ARGS.config", config) }
    transaction.add(R.id.fragmentContainer, fragment, "AddressCapture.US")
    transaction.commit()
  }
}
