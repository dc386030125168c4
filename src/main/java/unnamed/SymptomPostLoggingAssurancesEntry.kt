/*
 * Parcelable symptom entry holding an id, a stage name and content; CREATOR is built by
 * ParcelCreator(26).
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class SymptomPostLoggingAssurancesEntry(
    val symptomId: Long,
    val stageName: String,
    val content: SymptomContent,
) :
    Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SymptomPostLoggingAssurancesEntry> = ParcelCreator(26) as Parcelable.Creator<SymptomPostLoggingAssurancesEntry>
    }

    override fun describeContents(): Int = 0

    /**
     * Writes a long, then a string, then the content's own fields; whatever reads the parcel must
     * follow this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(symptomId)
        parcel.writeString(stageName)
        content.writeToParcel(parcel, flags)
    }


}
