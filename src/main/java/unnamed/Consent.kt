/*
 * Carries one consent option and writes it into a Parcel for passing between Android components.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Consent(
	val id: Long,
	val label: String,
	val required: Boolean,
	val defaultValue: Boolean,
	val errorMessage: String,
	val sortOrder: Int,
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(id)
		dest.writeString(label)
		// Booleans go out as 1 or 0, and CREATOR must read the fields back in this exact order.
		dest.writeInt(if (required) 1 else 0)
		dest.writeInt(if (defaultValue) 1 else 0)
		dest.writeString(errorMessage)
		dest.writeInt(sortOrder)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Consent> = CreatorFactory(7)
	}
}
