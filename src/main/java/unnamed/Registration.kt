/*
 * Parcelable consent holding a registration mode; Parcelize generates its parceling.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Registration(
    val registrationMode: RegistrationMode,
) : Consent2, Parcelable
