/*
 * Pairs an id with a url and title, and writes them to a Parcel in id, url, title order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class GroupReference2(
	val id: Long,
	val url: String,
	val title: String,
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(id)
		dest.writeString(url)
		dest.writeString(title)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Prints the class name without the trailing 2.
	 */
	override fun toString(): String = "GroupReference(id=$id, url=$url, title=$title)"

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GroupReference2> = GroupReferenceCreator(22)
	}
}
