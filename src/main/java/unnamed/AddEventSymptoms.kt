/*
 * Holds a symptoms calendar entry (chosen symptoms, optional note and date, and three
 * source-context strings) and sends it across an Android Parcel. writeToParcel writes the symptom
 * count, each symptom, the note, the date, then the three strings. CREATOR reads them back in
 * exactly that order, so both must change together. equals and hashCode compare all six fields by
 * value.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

class AddEventSymptoms(val selectedSymptoms: List<SymptomItem2>, override val note: String?, override val date: Calendar?, val sourceContextTactic: String, override val firebaseSource: String, override val sourceContextFormPage: String) : CalendarEventCta {
    /**
     * Starts an empty entry: no symptoms, and a null note and date, so only the three context
     * strings are supplied.
     */
    constructor(sourceContextTactic: String, firebaseSource: String, sourceContextFormPage: String) : this(
        selectedSymptoms = emptyList(),
        note = null,
        date = null,
        sourceContextTactic = sourceContextTactic,
        firebaseSource = firebaseSource,
        sourceContextFormPage = sourceContextFormPage
    )

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size prefix so the list can be read back
        dest.writeInt(selectedSymptoms.size)
        for (item in selectedSymptoms) {
            // writeParcelable stores each item's class name too, so the reader needs a class
            // loader that can find SymptomItem2.
            dest.writeParcelable(item, flags)
        }

        // A null note is written as null and comes back as null from readString.
        dest.writeString(note)

        // Calendar is Serializable; a null date round-trips as null, which is why the reader casts
        // to Calendar?.
        dest.writeSerializable(date)

        // These three strings are non-null here, and the reader asserts them with !!, so their
        // order must match the reader's.
        dest.writeString(sourceContextTactic)

        dest.writeString(firebaseSource)

        dest.writeString(sourceContextFormPage)
    }

    override fun toString(): String {
        return "AddEventSymptoms(selectedSymptoms=$selectedSymptoms, note=$note, date=$date, sourceContextTactic=$sourceContextTactic, firebaseSource=$firebaseSource, sourceContextFormPage=$sourceContextFormPage)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is AddEventSymptoms) { return false }
        if (selectedSymptoms != other.selectedSymptoms) { return false }
        if (note != other.note) { return false }
        if (date != other.date) { return false }
        if (sourceContextTactic != other.sourceContextTactic) { return false }
        if (firebaseSource != other.firebaseSource) { return false }
        if (sourceContextFormPage != other.sourceContextFormPage) { return false }
        return true
    }

    /**
     * Uses the usual 31-multiplier fold in equals' field order, with 0 for a null note or date.
     * For example, a null note turns the list hash h into 31*h.
     */
    override fun hashCode(): Int {
        var result = selectedSymptoms.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + sourceContextTactic.hashCode()
        result = 31 * result + firebaseSource.hashCode()
        result = 31 * result + sourceContextFormPage.hashCode()
        return result
    }

    companion object {
        /**
         * Reads the fields back in writeToParcel's order (the parcel factory's case 11): the count,
         * each symptom with this class's loader, then note, date and the three strings.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AddEventSymptoms> = object : android.os.Parcelable.Creator<AddEventSymptoms> {
            override fun createFromParcel(parcel: Parcel): AddEventSymptoms {
                // An empty list wrote 0, so the loop below does not run and the entry gets an
                // empty list.
                val count = parcel.readInt()
                val symptoms = ArrayList<SymptomItem2>(count)
                for (i in 0 until count) {
                    @Suppress("DEPRECATION")
                    symptoms.add(parcel.readParcelable<SymptomItem2>(AddEventSymptoms::class.java.classLoader)!!)
                }
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order: note, date, tactic, firebaseSource, formPage.
                return AddEventSymptoms(symptoms, parcel.readString(), parcel.readSerializable() as Calendar?,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<AddEventSymptoms>(size)
        }
    }
}
