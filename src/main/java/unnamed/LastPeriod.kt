/*
 * Parcelable record of a period start date in milliseconds and a cycle length, which defaults to
 * today and 28 days.
 */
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
     * The write order here, the long and then the parcelable, must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startDate)
        dest.writeParcelable(cycleLength, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastPeriod> = object : Parcelable.Creator<LastPeriod> {
            // The !! throws if the parcel held a null cycle length.
            override fun createFromParcel(source: Parcel): LastPeriod =
                LastPeriod(source.readLong(), source.readParcelable<SavedParcelable>(LastPeriod::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<LastPeriod?> = arrayOfNulls(size)
        }
    }
}
