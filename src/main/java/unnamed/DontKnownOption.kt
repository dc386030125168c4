package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The due date calculator's "don't know" cycle length, beside DaysValue (a known day count). It
 * carries no data, so nothing is written to the parcel.
 */
object DontKnownOption : SavedParcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<DontKnownOption> = object : Parcelable.Creator<DontKnownOption> {
        override fun createFromParcel(source: Parcel): DontKnownOption = DontKnownOption

        override fun newArray(size: Int): Array<DontKnownOption?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun toString(): String = "DontKnow"
}
