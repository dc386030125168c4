package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The due date calculator's input when the date of conception is known: [startDate], in epoch
 * millis.
 */
data class ConceptionDateState(@JvmField val startDate: Long) : PeriodRecord {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConceptionDateState> = object : Parcelable.Creator<ConceptionDateState> {
            override fun createFromParcel(source: Parcel): ConceptionDateState = ConceptionDateState(source.readLong())

            override fun newArray(size: Int): Array<ConceptionDateState?> = arrayOfNulls(size)
        }
    }
}
