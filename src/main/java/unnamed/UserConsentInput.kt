package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's answer to one consent checkbox: the consent's name and whether it was granted. It
 * travels between the sign-up screens as a parcelable list and is sent with the member's consent.
 */
@Parcelize
data class UserConsentInput(val consentName: String, val isGranted: Boolean) : Parcelable
