/*
 * Holds a quiz page's description and optional disclaimer and writes both to a Parcel. CREATOR is
 * a ParcelCreatorSwitch built from DESCRIPTION and cast to this type's creator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Description(
    val description: String,
    val disclaimer: String?
) : QuizPage, ParcelableItem {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator must read the fields back in this same order; disclaimer may be written as
        // null.
        dest.writeString(description)
        dest.writeString(disclaimer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val DESCRIPTION: Int = 17
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = ParcelCreatorSwitch(DESCRIPTION) as Parcelable.Creator<Description>
    }
}
