/*
 * A Parcelable street address, city, state code and ZIP code, each nullable.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FulfillmentAddress(val streetAddress: String?, val city: String?, val stateCode: String?, val zipCode: String?) : Parcelable
