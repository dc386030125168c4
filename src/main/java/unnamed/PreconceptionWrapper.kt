/*
 * A Parcelable wrapper around a single UserChild. It writes only that child, in UserChild's own
 * parcel form, and CREATOR reads it back the same way. Equality, hash and parceling all depend on
 * fakeChild alone.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class PreconceptionWrapper(val fakeChild: UserChild) : ParcelableItem {

    companion object {
        /**
         * Reads back what writeToParcel writes: the fake child alone, in UserChild's own parcel form.
         * (ParcelableCreator's kind 14, named here before, reads a Topic2.)
         */
        @JvmField val CREATOR: Parcelable.Creator<PreconceptionWrapper> = object : Parcelable.Creator<PreconceptionWrapper> {
            override fun createFromParcel(parcel: Parcel): PreconceptionWrapper =
                PreconceptionWrapper(kotlinx.parcelize.parcelableCreator<UserChild>().createFromParcel(parcel))

            // Empty slots, as the Parcelable array protocol requires.
            override fun newArray(size: Int): Array<PreconceptionWrapper?> = arrayOfNulls(size)
        }
    }

    /**
     * No special contents such as file descriptors are flagged.
     */
    override fun describeContents() = 0
    /**
     * Nothing of the wrapper's own is written, so the parcel holds exactly UserChild's layout,
     * which CREATOR must read back unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fakeChild.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreconceptionWrapper) return false

        if (fakeChild != other.fakeChild) return false

        return true
    }

    override fun hashCode(): Int = fakeChild.hashCode()

    /**
     * Labelled Preconception rather than PreconceptionWrapper in logs.
     */
    override fun toString(): String = "Preconception(fakeChild=$fakeChild)"
}
