/*
 * A parcelable media-file record for a memory tied to a milestone: writeToParcel flattens every
 * field in a fixed order, and the CREATOR, shared through ParcelCreator2, is what Android uses to
 * read it back.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Memory2(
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
    val milestone: Milestone
) : MediaFile {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<Memory2> = ParcelCreator2(7) as Parcelable.Creator<Memory2>
    }

    override fun describeContents(): Int = 0

    /**
     * The reading side must consume the fields in exactly this order and with the same types, so
     * any added or moved field has to change both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(userId)
        dest.writeLong(childId)
        dest.writeString(remoteImageName)
        dest.writeString(localImageName)
        // The boolean travels as an int, 1 for true and 0 for false.
        dest.writeInt(if (hasLocalImage) 1 else 0)
        dest.writeString(description)
        dest.writeInt(sortOrder)
        dest.writeLong(dateCreated)
        dest.writeLong(dateUpdated)
        // The enum is written by name, so renaming a SyncStatus constant changes the written
        // value.
        dest.writeString(syncStatus.name)
        // writeParcelable also records the milestone's class name, and flags pass through to its
        // own write.
        dest.writeParcelable(milestone, flags)
    }

    override fun toString(): String =
        "Memory(id=$id, uuid=$uuid, userId=$userId, childId=$childId, remoteImageName=$remoteImageName, " +
            "localImageName=$localImageName, hasLocalImage=$hasLocalImage, description=$description, " +
            "sortOrder=$sortOrder, dateCreated=$dateCreated, dateUpdated=$dateUpdated, " +
            "syncStatus=$syncStatus, milestone=$milestone)"
}
