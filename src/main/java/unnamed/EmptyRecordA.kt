package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The one-year milestone of a memory: the baby's first birthday (12 months and older). */
object EmptyRecordA : Milestone, Parcelable {

    override fun describeContents(): Int = 0

    /** Only a marker int is written; reading it back gives this same instance. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyRecordA> = ParcelCreator2(9) as Parcelable.Creator<EmptyRecordA>
}
