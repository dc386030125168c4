/*
 * Wraps a UserChild for a pregnancy and serves it through UserChildProvider. Parceling is handed
 * entirely to the child.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Wrapper holding the child of a pregnancy
 */
data class PregnancyChildHolder(val child: UserChild) : UserChildProvider {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PregnancyChildHolder> = EntityCreator(15)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Only the child is written, so the parcel holds the child's data and nothing else.
		child.writeToParcel(parcel, flags)
	}

	override fun getUserChild() = child

	override fun toString(): String = "Pregnancy(child=$child)"
}
