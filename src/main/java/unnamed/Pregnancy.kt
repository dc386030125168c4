package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Pregnancy(override val abTestVariant: AbTestVariant, val dueDate: Long) : RegistrationMode {
    override fun variant(): AbTestVariant {
        return abTestVariant
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order (variant, then due date) must match the order the shared creator reads them
        // back.
        dest.writeParcelable(abTestVariant, flags)
        dest.writeLong(dueDate)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Pregnancy> =
                SharedParcelableCreator(24) as Parcelable.Creator<Pregnancy>
    }
}
