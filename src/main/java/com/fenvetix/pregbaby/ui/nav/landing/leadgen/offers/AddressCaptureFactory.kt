package com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.authentication.model.LeadgenUserInfo
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregnancytracker.R
import unnamed.AddressCaptureDialogFragment
import unnamed.AddressCaptureFragment
import unnamed.Artwork

/**
 * Makes the address capture dialog that an offer needing an address opens on the offers screen:
 * the US form (AddressCaptureDialogFragment) or the UK one (AddressCaptureFragment) by the app's
 * market, with the offer and the address to start from in the arguments that
 * BaseAddressCaptureDialog reads. Null when the market has no physical address screen.
 */
object AddressCaptureFactory {

    private const val ARG_OFFER = "ARGS.offer"
    private const val ARG_USER_DATA_FALLBACK = "ARGS.user_data_fallback"

    fun create(
        activity: Context,
        leadgenUserInfo: LeadgenUserInfo?,
        offer: LeadGenOffer,
        userInfo: LeadgenUserInfo?,
    ): DialogFragment? {
        if (!activity.resources.getBoolean(R.bool.leadgen_show_physical_address_screen)) return null
        val dialog = when (activity.getString(R.string.locale__market)) {
            "en_US" -> AddressCaptureDialogFragment()
            "en_GB" -> AddressCaptureFragment()
            else -> return null
        }
        val prefill = (leadgenUserInfo ?: userInfo)?.let { info ->
            Artwork(
                firstName = info.firstName,
                lastName = info.lastName,
                streetAddress1 = info.address.addressLine1,
                streetAddress2 = info.address.addressLine2,
                city = info.address.town,
                county = info.address.county,
                state = info.address.stateName,
                postcode = info.address.postcode,
                country = info.address.country,
            )
        }
        dialog.arguments = Bundle(2).apply {
            putParcelable(ARG_OFFER, offer)
            putParcelable(ARG_USER_DATA_FALLBACK, prefill)
        }
        return dialog
    }
}
