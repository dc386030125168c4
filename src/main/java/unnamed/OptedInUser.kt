/*
 * Parcelable user record that adds a points balance to the user's identity and optional
 * fulfillment address.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class OptedInUser(
    override val userId: String,
    override val firstName: String?,
    override val lastName: String?,
    override val fulfillmentAddress: FulfillmentAddress?,
    val points: Int
) : UserInfo2, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        val address = fulfillmentAddress
        // An int flag (0 absent, 1 present) comes before the address, so a reader can tell whether
        // address fields follow. Reading must follow the same order: id, first name, last name,
        // flag, address, points.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        parcel.writeInt(points)
    }

    override fun toString(): String =
        "OptedIn(userId=$userId, firstName=$firstName, lastName=$lastName, fulfillmentAddress=$fulfillmentAddress, points=$points)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptedInUser> = CreatorFactory(25)
    }
}
