/*
 * Holds a postal address and makes it Parcelable by writing its five strings in declaration order,
 * which createFromParcel must read back in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class AddressData (
        val addressLine1: String,
	val addressLine2: String,
	val city: String,
	val county: String,
	val postalCode: String
) : Parcelable {
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(addressLine1)
		parcel.writeString(addressLine2)
		parcel.writeString(city)
		parcel.writeString(county)
		parcel.writeString(postalCode)
	}

	companion object CREATOR : Parcelable.Creator<AddressData> {
		override fun createFromParcel(parcel: Parcel): AddressData {
			// Each read is non-null asserted, so a null string in the parcel throws here instead
			// of building a partial address.
			return AddressData(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!)
		}
		override fun newArray(size: Int): Array<AddressData?> {
			return arrayOfNulls(size)
		}
	}
}
