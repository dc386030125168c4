package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class AddEventNote(
    override val note: String? = null,
    override val date: Calendar? = null,
    override val firebaseSource: String = "Homefeed",
    override val sourceContextFormPage: String = "other",
) : EventNote {

    override fun describeContents() = 0

    /**
     * Field order here must match the order ParcelCreator(10) reads back; date travels as
     * Serializable and may be null.
     */
    override fun writeToParcel(dest: Parcel, i: Int) = dest.run {
        writeString(note)
        writeSerializable(date)
        writeString(firebaseSource)
        writeString(sourceContextFormPage)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<AddEventNote> = ParcelCreator(10) as Parcelable.Creator<AddEventNote>
    }

}
