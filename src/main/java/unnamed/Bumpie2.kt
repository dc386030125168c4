/*
 * Holds one week-tagged media image record and flattens it into an Android Parcel, with CREATOR
 * supplying the factory that rebuilds it.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Bumpie2(
    override val id: Long,
    override val uuid: String,
    override val userId: String,
    override val childId: Long,
    override val remoteImageName: String?,
    override val localImageName: String,
    override val hasLocalImage: Boolean,
    override val description: String?,
    override val sortOrder: Int,
    override val dateCreated: Long,
    override val dateUpdated: Long,
    override val syncStatus: SyncStatus,
    val week: Int
) : MediaFile, Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order fixes the parcel layout; a reader must take the fields back in exactly this
     * order and type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(userId)
        parcel.writeLong(childId)
        parcel.writeString(remoteImageName)
        parcel.writeString(localImageName)
        // The flag is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (hasLocalImage) 1 else 0)
        parcel.writeString(description)
        parcel.writeInt(sortOrder)
        parcel.writeLong(dateCreated)
        parcel.writeLong(dateUpdated)
        // Written as the enum constant's name, so renaming a SyncStatus constant changes what is
        // written.
        parcel.writeString(syncStatus.name)
        parcel.writeInt(week)
    }

    /**
     * Labels the output "Bumpie", not the class name.
     */
    override fun toString(): String =
        "Bumpie(id=$id, uuid=$uuid, userId=$userId, childId=$childId, remoteImageName=$remoteImageName, " +
            "localImageName=$localImageName, hasLocalImage=$hasLocalImage, description=$description, " +
            "sortOrder=$sortOrder, dateCreated=$dateCreated, dateUpdated=$dateUpdated, " +
            "syncStatus=$syncStatus, week=$week)"

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Bumpie2> = ParcelCreator2(6) as Parcelable.Creator<Bumpie2>
    }
}
