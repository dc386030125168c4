/*
 * Parcelable article with a title, a description and a nested parcelable progress value, written
 * in declared order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class UserPhaseArticle(
    val title: String,
    val description: String,
    val phaseProgress: ParcelableItem2
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // The nested value is written with the same flags, and the reader must read it third.
        parcel.writeParcelable(phaseProgress, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPhaseArticle> = EntityCreator(17)
    }
}
