package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable.Creator of GroupReference2 (kind 22): reads id, url and title in the order its
 * writeToParcel writes them.
 */
class GroupReferenceCreator(private val kind: Int) : Parcelable.Creator<GroupReference2> {

    override fun createFromParcel(parcel: Parcel): GroupReference2 {
        require(kind == 22) { "No parcelable of kind $kind" }
        return GroupReference2(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<GroupReference2?> = arrayOfNulls(size)
}
