/*
 * Pregnancy registration mode holding the A/B test variant and a Long due date; it implements
 * Parcelable by hand, so writeToParcel and CREATOR must keep the same field order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Pregnancy(override val abTestVariant: AbTestVariant, val dueDate: Long) : RegistrationMode {
    override fun variant(): AbTestVariant {
        return abTestVariant
    }

    /**
     * Zero, because no file descriptors are among the written fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(abTestVariant, flags)
        dest.writeLong(dueDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pregnancy> = object : Parcelable.Creator<Pregnancy> {
            // Reads back in writeToParcel's order: the variant, then the due date.
            override fun createFromParcel(source: Parcel): Pregnancy = Pregnancy(
                source.readParcelable<AbTestVariant>(AbTestVariant::class.java.classLoader)!!,
                source.readLong()
            )

            // Returns a null-filled array of the requested size for Parcel's array reads.
            override fun newArray(size: Int): Array<Pregnancy?> = arrayOfNulls(size)
        }
    }
}
