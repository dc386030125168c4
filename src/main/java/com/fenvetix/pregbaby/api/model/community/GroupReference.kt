/*
 * Holds a group's id, URL and title and writes them to an Android Parcel, which CREATOR reads back
 * in the same order.
 */
package com.fenvetix.pregbaby.api.model.community

import android.os.Parcel
import android.os.Parcelable

data class GroupReference(
    val id: Long,
    val url: String,
    val title: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The id, url, title order must stay in step with createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(url)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupReference> = object : Parcelable.Creator<GroupReference> {
            // A null url or title in the parcel fails the !! check.
            override fun createFromParcel(parcel: Parcel) = GroupReference(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<GroupReference?> = arrayOfNulls(size)
        }
    }
}
