/*
 * Holds one baby name with optional popularity, origin, meaning and the user's swipe reaction. It
 * writes itself to a Parcel field by field, and reading it back goes through a shared
 * ParcelableFactory creator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class BabyName(
    val id: Long,
    val name: String,
    val url: String?,
    val popularity: Popularity?,
    val origin: String?,
    val meaning: String?,
    val userReactionStatus: SwipeAction?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(url)
        // Each nullable object is preceded by an int flag, 0 for absent and 1 for present, so the
        // reader knows whether the nested data follows.
        if (popularity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            popularity.writeToParcel(dest, flags)
        }
        dest.writeString(origin)
        dest.writeString(meaning)
        if (userReactionStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The swipe action is stored by its enum constant name rather than its ordinal.
            dest.writeString(userReactionStatus.name)
        }
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<BabyName> = ParcelableFactory(17) as Parcelable.Creator<BabyName>
    }
}
