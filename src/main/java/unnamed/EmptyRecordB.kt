package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The newborn milestone of a memory: the baby's first month (0 months, or no birth date yet). */
object EmptyRecordB : Milestone, Parcelable {

    override fun describeContents(): Int = 0

    /** Only a marker int is written; reading it back gives this same instance. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyRecordB> = ParcelCreator2(10) as Parcelable.Creator<EmptyRecordB>
}
