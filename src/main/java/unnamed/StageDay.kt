/*
 * Parcelable record of one stage day, holding its time span, its day, week and trimester numbers,
 * and its ordering fields. writeToParcel and CREATOR must handle the twelve properties in the same
 * order and with the same types. Reordering them in one place alone would shift every later value.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class StageDay (
        val key: String,
        val name: String,
        val startMillis: Long,
        val description: String,
        val label: String,
        val endMillis: Long,
        val dayNumber: Int,
        val weekNumber: Int,
        val trimester: Int,
        val position: Int,
        val totalDays: Int,
        val sortOrder: Int) :  Parcelable {

    /**
     * The baby's month of a baby stage, as the stage key spells it ("post3m_1w": 3); 0 for the
     * first weeks' keys ("post4w") and for the other stages.
     */
    val monthNumber: Int
        get() = Regex("^post(\\d+)m").find(key)?.groupValues?.get(1)?.toInt() ?: 0

    companion object CREATOR : Parcelable.Creator<StageDay> {
        /**
         * Each readString()!! throws if the parcel holds a null string. writeToParcel never writes
         * one, since all four string properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): StageDay {
            return StageDay(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<StageDay?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints only label and name, so days that share both look alike here even though equals
     * compares all twelve properties.
     */
    override fun toString(): String {
        return "StageDay($label,$name)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(key)
        writeString(name)
        writeLong(startMillis)
        writeString(description)
        writeString(label)
        writeLong(endMillis)
        writeInt(dayNumber)
        writeInt(weekNumber)
        writeInt(trimester)
        writeInt(position)
        writeInt(totalDays)
        writeInt(sortOrder)
    }
}
