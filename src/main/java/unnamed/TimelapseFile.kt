/*
 * Parcelable record of a saved timelapse video: its ids, owner, title, local file name, audio and
 * description flags, and creation time. writeToParcel writes the nine fields in declaration order,
 * with each boolean stored as an int of 1 or 0. CREATOR must read them back in exactly that order
 * and with the same types.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TimelapseFile(
    val id: Long,
    val uuid: String,
    val userId: String,
    val childId: Long,
    val title: String,
    val localFileName: String,
    val includeAudio: Boolean,
    val includeDescription: Boolean,
    val dateCreated: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.uuid)
        parcel.writeString(this.userId)
        parcel.writeLong(this.childId)
        parcel.writeString(this.title)
        parcel.writeString(this.localFileName)
        parcel.writeInt(if (this.includeAudio) 1 else 0)
        parcel.writeInt(if (this.includeDescription) 1 else 0)
        parcel.writeLong(this.dateCreated)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelapseFile> = ParcelCreator(28) as Parcelable.Creator<TimelapseFile>
    }
}
