package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back a [GrowthRecord] in the order [GrowthRecord.writeToParcel] writes it; enums travel by
 * name. [kind] is the merged creator's case number (23 for GrowthRecord).
 */
class RecordParcelCreator(val kind: Int) : Parcelable.Creator<GrowthRecord> {

    override fun createFromParcel(parcel: Parcel): GrowthRecord =
        GrowthRecord(
            dbId = parcel.readLong(),
            uuid = parcel.readString()!!,
            userId = parcel.readString()!!,
            childId = parcel.readLong(),
            type = BodyMetric.valueOf(parcel.readString()!!),
            value = parcel.readDouble(),
            targetDate = parcel.readLong(),
            dateCreated = parcel.readLong(),
            dateModified = parcel.readLong(),
            authenticationState = parcel.readString(),
            syncStatus = SyncStatus.valueOf(parcel.readString()!!),
        )

    override fun newArray(size: Int): Array<GrowthRecord?> = arrayOfNulls(size)
}
