/*
 * Lets a logged symptom row, with its loading and expanded flags, survive in a Bundle.
 * writeToParcel and the Parcel constructor must stay in the same field order, since fields are
 * read back purely by position; the CREATOR companion rebuilds instances through that constructor.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class LoggedSymptomItem(
    val symptomItem: SymptomItem2,
    val symptomPostLoggingAssurancesEntry: SymptomPostLoggingAssurancesEntry?,
    val isLoadingSymptomPostLoggingAssurances: Boolean,
    val isSeverityExpanded: Boolean,
    val isNoteExpanded: Boolean
) : Parcelable {
    /**
     * The !! throws if the parcel held a null symptom item; the assurances entry may legitimately
     * be null.
     */
    constructor(parcel: Parcel) : this(
        symptomItem = parcel.readParcelable<SymptomItem2>(SymptomItem2::class.java.classLoader)!!,
        symptomPostLoggingAssurancesEntry = parcel.readParcelable<SymptomPostLoggingAssurancesEntry>(SymptomPostLoggingAssurancesEntry::class.java.classLoader),
        isLoadingSymptomPostLoggingAssurances = parcel.readInt() != 0,
        isSeverityExpanded = parcel.readInt() != 0,
        isNoteExpanded = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(symptomItem, flags)
        parcel.writeParcelable(symptomPostLoggingAssurancesEntry, flags)
        // Booleans travel as ints: 1 for true, 0 for false, and any nonzero value reads back as
        // true.
        parcel.writeInt(if (isLoadingSymptomPostLoggingAssurances) 1 else 0)
        parcel.writeInt(if (isSeverityExpanded) 1 else 0)
        parcel.writeInt(if (isNoteExpanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for the Android framework to find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LoggedSymptomItem> {
        override fun createFromParcel(parcel: Parcel): LoggedSymptomItem {
            return LoggedSymptomItem(parcel)
        }

        override fun newArray(size: Int): Array<LoggedSymptomItem?> {
            return arrayOfNulls(size)
        }
    }

}
