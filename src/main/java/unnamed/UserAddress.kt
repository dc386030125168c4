/*
 * Parcelable address with a database id, nullable address fields and a sync status, flattened
 * field by field in declared order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class UserAddress(
    val dbId: Long = 0,
    val postalCode: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val stateCode: String? = null,
    val province: String? = null,
    val county: String? = null,
    val country: String? = null,
    val syncStatus: SyncStatus3
) : Parcelable {
    /**
     * Parcel stores no field names, so the reader must consume these values in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dbId)
        parcel.writeString(postalCode)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(city)
        parcel.writeString(stateCode)
        parcel.writeString(province)
        parcel.writeString(county)
        parcel.writeString(country)
        // Sync status is written as its name string.
        parcel.writeString(syncStatus.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = EntityCreator(7)
    }
}
