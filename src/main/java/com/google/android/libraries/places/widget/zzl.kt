/*
 * Makes a list of PlaceDetailsCompactFragment.Content parcelable. Writing emits one string, the
 * element's name, for each element yielded by FormatUtils.parcelIterator. Equality and hashing
 * both go by the list contents. The companion exposes the creator that Android uses to rebuild
 * instances.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable
import unnamed.FormatUtils

class zzl(
    private val zza: List<PlaceDetailsCompactFragment.Content>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (v in FormatUtils.parcelIterator(zza, dest)) {
            // Only the name of each element is written; no other Content data is written to the
            // parcel.
            dest.writeString((v as PlaceDetailsCompactFragment.Content).name)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is zzl) {
            return false
        }
        // Two wrappers are equal when their lists hold equal elements in the same order.
        return zza == other.zza
    }

    override fun hashCode(): Int = zza.hashCode()

    override fun toString(): String = "ParcelableContentList(content=$zza)"

    fun zza(): List<PlaceDetailsCompactFragment.Content> = zza

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<zzl> = zzk()
    }
}
