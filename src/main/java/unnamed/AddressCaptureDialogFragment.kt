package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.fenvetix.pregnancytracker.R

class AddressCaptureDialogFragment : BaseAddressCaptureDialog() {

  /**
   * The offer category is the same string as the submit button text.
   */
  override fun getOfferCategory(context: Context): String =
    context.getString(R.string.leadgen_offers__address_capture_dialog__cta__submit)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val context = view.context
    if (
      childFragmentManager.isStateSaved ||
      childFragmentManager.isDestroyed
    ) {
      return
    }

    // Built on childFragmentManager so the form is nested inside this dialog's fragmentContainer.
    val transaction = androidx.fragment.app.a(childFragmentManager)
    val config =
      AddressCaptureConfig(
        offerArgs,
        offersAddress,
        context.getString(R.string.leadgen_offers__address_capture_dialog__title),
        context.getString(R.string.leadgen_offers__address_capture_dialog__description),
        context.getString(R.string.leadgen_offers__address_capture_dialog__cta__submit),
        16.dpToPx(context),
        null,
        false,
        false,
        true,
        false,
        tracking,
        false
      )

    val fragment: Fragment = AddressCaptureUsFragment()
    // The nested fragment reads its config under "ARGS.config"; Bundle is sized for that single
    // entry.
    fragment.arguments = Bundle(1).apply { putParcelable("ARGS.config", config) }
    transaction.d(R.id.fragmentContainer, fragment, "AddressCapture.US", 1)
    transaction.i()
  }
}
