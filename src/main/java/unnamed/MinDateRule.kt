/*
 * A Parcelable validation rule that accepts a value only for Date fields and only when it falls on
 * or after minDate. validate checks appliesTo first, so every other field type fails. Equality,
 * hashing and toString use minDate's instant and errorMessage. Parceling writes the Calendar and
 * then the message.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Objects

class MinDateRule(val minDate: Calendar, private val errorMessage: String) : ValidationRule, Parcelable {

    /**
     * Example: if minDate is noon, a Long one millisecond before noon's timeInMillis returns
     * false, and noon's exact timeInMillis returns true.
     */
    override fun validate(field: OfferCustomField, value: Any?): Boolean {
        return if (appliesTo(field)) {
            when (field) {
                is OfferCustomField.Text, is OfferCustomField.TextArea, is OfferCustomField.DropDown -> false
                is OfferCustomField.Date -> when (value) {
                    is Calendar -> value >= minDate
                    is Long -> value >= minDate.timeInMillis
                    else -> {
                        // Values of any other type, including null, are logged under TAG and
                        // rejected.
                        logError(TAG, null) { value.toString() }
                        false
                    }
                }
                is OfferCustomField.CheckBox -> false
            }
        } else false
    }

    override fun appliesTo(field: OfferCustomField): Boolean {
        return when (field) {
            is OfferCustomField.Text, is OfferCustomField.TextArea, is OfferCustomField.DropDown -> false
            is OfferCustomField.Date -> true
            is OfferCustomField.CheckBox -> false
        }
    }

    override fun getErrorMessage(): String = errorMessage
    override fun equals(other: Any?) = when (other) {
        is MinDateRule -> minDate.timeInMillis == other.minDate.timeInMillis && errorMessage == other.errorMessage
        else -> false
    }

    override fun hashCode(): Int {
        return Objects.hash(minDate.timeInMillis, errorMessage)
    }

    override fun toString(): String {
        return "MinDate[minDate=${minDate.time}, errorMessage=${errorMessage}]"
    }

    override fun describeContents() = 0

    /**
     * A Parcel is read in the order it was written, so this data must be read as the Calendar and
     * then the message.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(minDate)
        dest.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR = ValidationRuleCreator(13)
        private const val TAG = "LeadgenOfferValidationRule.MinDate"
    }
}
