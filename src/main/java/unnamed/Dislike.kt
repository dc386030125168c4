/*
 * Represents a dislike event for one BabyName that can be passed through a Parcel. Its equality,
 * hash and text form all come from the name alone.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class Dislike(override val babyName: BabyName) : BabyNameEvent, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the name's own parcel data and no type marker, so reading the data back relies
     * on this class's CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        babyName.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dislike) return false
        if (babyName != other.babyName) return false
        return true
    }

    override fun hashCode(): Int {
        return babyName.hashCode()
    }

    override fun toString(): String {
        return "Dislike(babyName=$babyName)"
    }

    companion object {

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Dislike> = ParcelCreator(20) as Parcelable.Creator<Dislike>
    }
}
