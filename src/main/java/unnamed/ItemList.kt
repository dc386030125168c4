package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A list of parcelable items carried as one parcelable (ModelParcelCreator reads it for every kind
 * above 13): written and read back with the parcel's list support.
 */
class ItemList(@JvmField val items: List<*>?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(items)
    }

    override fun equals(other: Any?): Boolean = other is ItemList && items == other.items

    override fun hashCode(): Int = items?.hashCode() ?: 0

    override fun toString(): String = "ItemList(items=$items)"

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ItemList> = ModelParcelCreator(14) as Parcelable.Creator<ItemList>
    }
}
