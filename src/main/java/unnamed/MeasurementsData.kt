/*
 * Carries length and weight as imperial and metric text, any of which may be null, and makes them
 * Parcelable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class MeasurementsData(
    val lengthImperial: String?,
    val lengthMetric: String?,
    val weightImperial: String?,
    val weightMetric: String?
) : Parcelable {
    
    /**
     * The four strings are written in this fixed order, which any reader of the parcel must
     * follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lengthImperial)
        parcel.writeString(lengthMetric)
        parcel.writeString(weightImperial)
        parcel.writeString(weightMetric)
    }
    
    override fun describeContents(): Int = 0
    
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<MeasurementsData> =
            ParcelCreator(1) as Parcelable.Creator<MeasurementsData>
    }
}
