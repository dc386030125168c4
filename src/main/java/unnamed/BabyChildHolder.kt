package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Wrapper holding the child of a baby stage (the born child), as PregnancyChildHolder holds the
 * child of a pregnancy.
 */
data class BabyChildHolder(val child: UserChild) : UserChildProvider {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BabyChildHolder> = object : Parcelable.Creator<BabyChildHolder> {
			override fun createFromParcel(parcel: Parcel): BabyChildHolder =
				BabyChildHolder(EntityCreator.creatorOf(UserChild::class.java).createFromParcel(parcel))

			override fun newArray(size: Int): Array<BabyChildHolder?> = arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int = 0

	/** Only the child is written, so the parcel holds exactly the child's own data. */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		child.writeToParcel(parcel, flags)
	}

	override fun getUserChild() = child

	override fun toString(): String = "Baby(child=$child)"
}
