/*
 * Wraps one PeriodRecord as parcelable state. writeToParcel stores the record with
 * writeParcelable, and CREATOR reads it back using PeriodRecord's class loader.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

internal data class ParcelableMethod(
    val method: PeriodRecord
) : StateParcelable {
    companion object {
        /**
         * Reads back the single parcelable that writeToParcel writes (ParcelableCreator's kind 12,
         * named here before, reads a ConsentFeed).
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableMethod> = object : Parcelable.Creator<ParcelableMethod> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): ParcelableMethod =
                ParcelableMethod(parcel.readParcelable<PeriodRecord>(PeriodRecord::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<ParcelableMethod?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(method, flags)
    }

    /**
     * The record prints as Method(...) rather than under the class name.
     */
    override fun toString(): String = "Method(method=$method)"
}
