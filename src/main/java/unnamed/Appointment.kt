/*
 * Appointment event payload that Android can pass between components in a Parcel, using a shared
 * creator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Appointment(
    override val userId: String,
    override val childId: String?,
    override val id: Long,
    override val uid: String,
    override val targetDateUtc: Long,
    override val dateCreated: Long,
    override val dateModified: Long,
    override val syncStatus: SyncStatus,
    val appointmentType: String,
    val appointmentNote: String
): EventPayload {

    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order, and reading must follow that same order. syncStatus is
     * written as its enum name, so renaming a constant changes the data that is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(childId)
        parcel.writeLong(id)
        parcel.writeString(uid)
        parcel.writeLong(targetDateUtc)
        parcel.writeLong(dateCreated)
        parcel.writeLong(dateModified)
        parcel.writeString(syncStatus.name)
        parcel.writeString(appointmentType)
        parcel.writeString(appointmentNote)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Appointment> = ParcelableCreator(0) as Parcelable.Creator<Appointment>
    }
}
