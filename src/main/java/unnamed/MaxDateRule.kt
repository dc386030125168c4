/*
 * Validation rule that caps a date field at maxDate: only AlbumRecord fields are accepted, and
 * validate passes a Calendar or epoch-millisecond Long that is not later than maxDate. Equality,
 * hashing and the text form go by the instant of maxDate plus the message, and the rule is written
 * to a Parcel as the Calendar followed by the message.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Objects

data class MaxDateRule(val maxDate: Calendar, override val errorMessage: String) : ValidationRule {

    override fun acceptsRuleType(offerField: OfferInfo): Boolean {
        return when (offerField) {
            is EpisodeRecord, is TextArea, is DropDown -> false

            is AlbumRecord -> true

            is CheckboxFormField -> false
        }
    }

    /**
     * Any other field type fails first; for an AlbumRecord a value equal to maxDate passes. E.g.
     * maxDate at 1000 ms: 1000L passes, 1001L fails, and null or a String logs a warning and
     * fails.
     */
    override fun validate(offerField: OfferInfo, value: Any?): Boolean {
        return acceptsRuleType(offerField) && when (offerField) {
            is EpisodeRecord, is TextArea, is DropDown -> false

            is AlbumRecord -> {
                when (value) {
                    is Calendar -> value <= maxDate
                    is Long -> value <= maxDate.timeInMillis
                    else -> {
                        Logger.warn("LeadgenOfferValidationRule.MaxDate", null) { "Unsupported for value: $value" }
                        false
                    }
                }
            }

            is CheckboxFormField -> false
        }
    }

    /**
     * Compares instants instead of whole Calendars, so two maxDates at the same moment in
     * different time zones count as equal, which Calendar's own equals would not allow.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaxDateRule) return false

        return maxDate.timeInMillis == other.maxDate.timeInMillis &&
                errorMessage == other.errorMessage
    }

    /**
     * Hashes the same two values equals compares, so equal rules always hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(maxDate.timeInMillis, errorMessage)
    }

    override fun toString(): String {
        return "MaxDate[maxDate=" + maxDate.time + ", errorMessage=" + errorMessage + "]"
    }

    /**
     * The Calendar goes in as a Serializable, then the message; the reading side must take them in
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(maxDate)
        parcel.writeString(errorMessage)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableCreators<MaxDateRule>(10) as Parcelable.Creator<MaxDateRule>
    }
}
