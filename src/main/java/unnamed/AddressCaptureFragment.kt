/*
 * Puts the address-capture form inside this dialog. The base dialog is told the offer category,
 * and onViewCreated adds a child fragment carrying a fixed AddressCaptureConfig into
 * R.id.fragmentContainer. The config is handed over as a parcelable under "ARGS.config".
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.commit

import com.fenvetix.pregnancytracker.R

class AddressCaptureFragment : BaseAddressCaptureDialog() {
    /**
     * The category reuses the submit button's label string, so both read the same text.
     */
    override fun getOfferCategory(context: Context): String =
        context.getString(R.string.leadgen_offers__address_capture_dialog__cta__submit)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        with(childFragmentManager) {
            // Skips the add once state is saved, where a commit would throw. It also skips when
            // the tag is already registered, for example after the fragment is re-created, so the
            // form is never stacked twice.
            if (isStateSaved || isDestroyed || findFragmentByTag("AddressCapture.US") != null) return
            // A missing offer id becomes a null flow id. The margin turns 16 dp into pixels for
            // the screen's density.
            val args = AddressCaptureConfig(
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
            commit {
                add(R.id.fragmentContainer, AddressCaptureUkFragment().apply { arguments = Bundle(1).apply { putParcelable("ARGS.config", args) } }, "AddressCapture.US")
            }
        }
    }
}
