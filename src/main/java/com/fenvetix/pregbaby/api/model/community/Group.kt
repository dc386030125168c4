/*
 * Holds a community group's details and writes them into an Android Parcel, so it can pass between
 * components; CREATOR rebuilds it by reading the fields back in the same order.
 */
package com.fenvetix.pregbaby.api.model.community

import android.os.Parcel
import android.os.Parcelable

data class Group(
    val id: Long,
    val url: String,
    val title: String,
    val imageUrl: String?,
    val membersCount: Int,
    val lastUpdatedDate: Long,
    val joinStatus: JoinStatus,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in createFromParcel, and joinStatus is stored as its
     * enum constant name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(url)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeInt(membersCount)
        out.writeLong(lastUpdatedDate)
        out.writeString(joinStatus.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
            // Reads fields in write order; a null url or title, or a status name with no matching
            // constant, throws.
            override fun createFromParcel(parcel: Parcel) = Group(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                JoinStatus.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
        }
    }
}
