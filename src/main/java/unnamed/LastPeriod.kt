package unnamed

import android.os.Parcel
import android.os.Parcelable

data class LastPeriod(
    val startDate: Long,
    val cycleLength: SavedParcelable
) : PeriodRecord {

    // Defaults: today as the start date and a 28-day cycle
    constructor() : this(MiscHelpers.todayMillis(), DaysValue(28))

    override fun describeContents(): Int = 0

    /**
     * Writes startDate then cycleLength, so reading must follow the same order, long first, then
     * the parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startDate)
        dest.writeParcelable(cycleLength, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastPeriod> = ParcelCreators(3)
    }
}
