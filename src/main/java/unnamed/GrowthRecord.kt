/*
 * One value of a BodyMetric type for a child, with its dates and sync status, made Parcelable by
 * writing each field in declaration order; the companion's CREATOR reads them back.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class GrowthRecord(
    val dbId: Long,

    val uuid: String,

    val userId: String,

    val childId: Long,

    val type: BodyMetric,

    val value: Double,

    val targetDate: Long,

    val dateCreated: Long,

    val dateModified: Long,

    val authenticationState: String?,

    val syncStatus: SyncStatus2,
) : Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        return "GrowthTrackerRecord(dbId=$dbId, uuid=$uuid, userId=$userId, childId=$childId, type=$type, " +
            "value=$value, targetDate=$targetDate, dateCreated=$dateCreated, dateModified=$dateModified, " +
            "authenticationState=$authenticationState, syncStatus=$syncStatus)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // A reader must take fields in exactly this order and type, since a parcel holds no field
        // names.
        dest.writeLong(dbId)
        dest.writeString(uuid)
        dest.writeString(userId)
        dest.writeLong(childId)
        // Enums are written as their name strings, not as ordinals.
        dest.writeString(type.name)
        dest.writeDouble(value)
        dest.writeLong(targetDate)
        dest.writeLong(dateCreated)
        dest.writeLong(dateModified)
        // writeString accepts null, so this nullable field needs no separate presence marker.
        dest.writeString(authenticationState)
        dest.writeString(syncStatus.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GrowthRecord> = RecordParcelCreator(23)
    }
}
