package unnamed

import android.os.Parcel
import android.os.Parcelable

internal data class ParcelableMethod(
    val method: PeriodRecord
) : StateParcelable {
    companion object {
        /**
         * ParcelableCreator(12) must read back the single parcelable that writeToParcel writes.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableMethod> = ParcelableCreator(12) as Parcelable.Creator<ParcelableMethod>
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(method, flags)
    }

    override fun toString(): String = "Method(method=$method)"
}
