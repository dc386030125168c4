package unnamed

import android.content.Context

/** Checks on the member's mailing address (the one the loyalty rewards are shipped to). */
object AddressUtils {

    /**
     * True when the user's stored address can take a shipment: street, city and postal code, and
     * for a US member (en-US locale) also the state.
     */
    @JvmStatic
    fun hasCompleteAddress(user: User2?, context: Context): Boolean {
        val address = user?.address ?: return false
        if (address.addressLine1.isNullOrBlank() || address.city.isNullOrBlank() || address.postalCode.isNullOrBlank()) {
            return false
        }
        return !DeviceHelpers.isEnUsLocale(context) || !address.stateCode.isNullOrBlank()
    }
}
