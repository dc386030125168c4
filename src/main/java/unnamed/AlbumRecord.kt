package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

/**
 * A lead-gen offer's date field (subtype "date"): a placeholder, an optional default date and an
 * optional earliest and latest date, each a Calendar that may be null. The parcel form is the one
 * the offer parcel readers use: id, sort order, label, explanation, the rules (count, then each with
 * its class name), the consents (count, then each inline), the placeholder, then the three dates
 * as Serializable.
 */
data class AlbumRecord(
    override val id: Long,
    override val sortOrder: Int,
    override val label: String?,
    override val explanation: String?,
    override val validationRules: List<Parcelable>,
    override val consents: List<Consent>,
    val placeholder: String?,
    val defaultValue: Calendar?,
    val minDate: Calendar?,
    val maxDate: Calendar?,
) : OfferInfo, Parcelable {
    override fun fieldType(): String = "date"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(sortOrder)
        dest.writeString(label)
        dest.writeString(explanation)
        dest.writeInt(validationRules.size)
        for (rule in validationRules) {
            dest.writeParcelable(rule, flags)
        }
        dest.writeInt(consents.size)
        for (consent in consents) {
            consent.writeToParcel(dest, flags)
        }
        dest.writeString(placeholder)
        dest.writeSerializable(defaultValue)
        dest.writeSerializable(minDate)
        dest.writeSerializable(maxDate)
    }

    /** Reads an AlbumRecord in writeToParcel's order. */
    companion object CREATOR : Parcelable.Creator<AlbumRecord> {
        override fun createFromParcel(parcel: Parcel): AlbumRecord {
            val id = parcel.readLong()
            val sortOrder = parcel.readInt()
            val label = parcel.readString()
            val explanation = parcel.readString()
            val rules = ArrayList<Parcelable>()
            repeat(parcel.readInt()) {
                parcel.readParcelable<Parcelable>(AlbumRecord::class.java.classLoader)?.let(rules::add)
            }
            val consents = ArrayList<Consent>()
            repeat(parcel.readInt()) { consents.add(Consent.CREATOR.createFromParcel(parcel)) }
            val placeholder = parcel.readString()
            return AlbumRecord(id, sortOrder, label, explanation, rules, consents, placeholder,
                parcel.readSerializable() as Calendar?, parcel.readSerializable() as Calendar?,
                parcel.readSerializable() as Calendar?)
        }

        override fun newArray(size: Int): Array<AlbumRecord?> = arrayOfNulls(size)
    }
}
