/*
 * A parcelable calendar call-to-action that carries an optional note and date, plus two analytics
 * source strings that default to "Homefeed" and "other". writeToParcel and CREATOR must keep the
 * same field order: note, date as a Serializable, then the two source strings.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class AddEventNote(
    override val note: String? = null,
    override val date: Calendar? = null,
    override val firebaseSource: String = "Homefeed",
    override val sourceContextFormPage: String = "other",
) : CalendarEventCta {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, i: Int) = dest.run {
        writeString(note)
        writeSerializable(date)
        writeString(firebaseSource)
        writeString(sourceContextFormPage)
    }

    companion object {
        /** Reads the fields back in writeToParcel's order (the parcel factory's case 10). */
        @JvmField
        val CREATOR: Parcelable.Creator<AddEventNote> = object : Parcelable.Creator<AddEventNote> {
            // Both source strings are written from non-null fields, so the !! reads hold for
            // parcels that writeToParcel produced.
            override fun createFromParcel(parcel: Parcel) =
                AddEventNote(parcel.readString(), parcel.readSerializable() as Calendar?, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AddEventNote>(size)
        }
    }

}
