package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One symptom of the calendar's symptom list, as it is picked, logged and shown: its id and name,
 * its place in the list, its icon (a remote [iconUrl], or [iconResId] where the app bundles one,
 * -1 when it has none), the description lines and [url] of its article, and, once logged, the
 * [severity] and [note] the user gave it.
 */
data class SymptomItem2(
    val id: Long,
    val name: String,
    val order: Int,
    val iconUrl: String?,
    val description: List<String>?,
    val note: String?,
    val iconResId: Int,
    val severity: Severity,
    val url: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel. The severity is written by its name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(order)
        dest.writeString(iconUrl)
        dest.writeStringList(description)
        dest.writeString(note)
        dest.writeInt(iconResId)
        dest.writeString(severity.name)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<SymptomItem2> {
        override fun createFromParcel(parcel: Parcel): SymptomItem2 =
            SymptomItem2(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt(),
                Severity.valueOf(parcel.readString()!!),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<SymptomItem2?> = arrayOfNulls(size)
    }
}
