/*
 * Wraps a GroupReference as a parcelable menu destination and writes only that reference into the
 * parcel.
 */
package unnamed

import android.os.Parcel
import com.fenvetix.pregbaby.api.model.community.GroupReference

data class GroupMenu(
    val groupReference: GroupReference
) : MenuDestination {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(groupReference, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(7)
    }
}
