package leadgen

import android.content.Context
import android.os.Bundle
import com.fenvetix.authentication.model.LeadgenUserInfo
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregnancytracker.R
import unnamed.AddressCaptureDialogFragment
import unnamed.AddressCaptureFragment
import unnamed.Artwork
import unnamed.BaseAddressCaptureDialog
import utils.LocaleHelper

/**
 * Picks the address capture dialog for an offer that needs the member's address: the UK form in
 * GB, the US form in the US. Other markets, or a build that does not show the physical address
 * screen, get none. The dialog answers the offers screen (OffersListener) with the address given.
 */
object AddressCaptureFactory {

    private const val ARG_OFFER = "ARGS.offer"
    private const val ARG_USER_DATA_FALLBACK = "ARGS.user_data_fallback"
    private const val ARG_SCREEN_SUB_SOURCE = "ARGS.screen_sub_source"

    /**
     * [leadgenUserInfo] (what the user already gave) wins over [userInfo] (the member's profile)
     * as the form's prefill.
     */
    @JvmStatic
    fun create(
        activity: Context,
        leadgenUserInfo: LeadgenUserInfo?,
        offer: LeadGenOffer,
        userInfo: LeadgenUserInfo?,
    ): BaseAddressCaptureDialog? {
        if (!activity.resources.getBoolean(R.bool.leadgen_show_physical_address_screen)) return null
        val dialog = when (LocaleHelper.getCurrent(activity).country.uppercase()) {
            "GB" -> AddressCaptureFragment()
            "US" -> AddressCaptureDialogFragment()
            else -> return null
        }
        dialog.arguments = Bundle(3).apply {
            putParcelable(ARG_OFFER, offer)
            putString(ARG_SCREEN_SUB_SOURCE, null)
            putParcelable(ARG_USER_DATA_FALLBACK, (leadgenUserInfo ?: userInfo)?.let { toArtwork(it) })
        }
        return dialog
    }

    /** The user's name and address as the address capture forms hold them. */
    @JvmStatic
    fun toArtwork(info: LeadgenUserInfo): Artwork = Artwork(
        firstName = info.firstName,
        lastName = info.lastName,
        streetAddress1 = info.address.addressLine1,
        streetAddress2 = info.address.addressLine2,
        city = info.address.town,
        county = info.address.county,
        state = info.address.stateCode,
        postcode = info.address.postcode,
        country = info.address.country,
    )

    /** What an address capture gathered, as the offers screen submits it (missing parts are empty). */
    @JvmStatic
    fun toUserInfo(data: Artwork): LeadgenUserInfo = LeadgenUserInfo(
        firstName = data.firstName.orEmpty(),
        lastName = data.lastName.orEmpty(),
        address = LeadgenUserInfo.LeadgenAddress(
            addressLine1 = data.streetAddress1.orEmpty(),
            addressLine2 = data.streetAddress2.orEmpty(),
            town = data.city.orEmpty(),
            stateName = data.state.orEmpty(),
            stateCode = data.state.orEmpty(),
            county = data.county.orEmpty(),
            postcode = data.postcode.orEmpty(),
            country = data.country.orEmpty(),
        ),
        consentFeed = null,
        consentFeedState = null,
    )
}
