package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel readers' list step: reads one element with the element type's creator, adds it to the
 * list and returns the next index (index + step), for loops that read a counted list.
 */
object ParcelHelpers {
    @JvmStatic
    fun <T> addFromCreator(creator: Parcelable.Creator<out T>, parcel: Parcel, list: MutableList<in T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel))
        return index + step
    }
}
