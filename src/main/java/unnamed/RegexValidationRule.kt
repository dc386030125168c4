/*
 * Validates lead-gen offer field values against a regex pattern, and travels between Android
 * components as a Parcelable. Only Text and TextArea fields are checked; isValid rejects every
 * other field kind before matching. Equality, hashing and parcelling all use the pattern together
 * with the error message.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.offer.LeadGenOfferValidationRule
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class RegexValidationRule(
    @JvmField val r: String,
    override val errorMessage: String
) : LeadGenOfferValidationRule {
    /** The pattern, as the validation log names it. */
    val regex: String get() = r

    override fun supportsField(rule: OfferCustomField): Boolean {
        // This has no else branch, so a new OfferCustomField subtype will not compile until it is
        // listed here.
        return when (rule) {
            is OfferCustomField.Text -> true
            is OfferCustomField.TextArea -> true
            is OfferCustomField.Date -> false
            is OfferCustomField.DropDown -> false
            is OfferCustomField.CheckBox -> false
        }
    }

    override fun isValid(rule: OfferCustomField, value: Any): Boolean {
        // Unsupported fields fail validation outright rather than passing.
        if (!supportsField(rule)) return false
        return when (rule) {
            is OfferCustomField.Text,
            is OfferCustomField.TextArea -> try {
                // The pattern is compiled on each call and must match the whole string, so [0-9]+
                // accepts "123" but rejects "12a". An invalid pattern throws here and the result
                // is false.
                Regex(r).matches(value.toString())
            } catch (e: Throwable) {
                // The message includes toString, so the pattern and the error message are both
                // logged.
                AppLogger.error("LeadGenOfferValidationRule.Regex", e) { "Regex validation failed: $this" }
                false
            }

            is OfferCustomField.Date,
            is OfferCustomField.DropDown,
            is OfferCustomField.CheckBox -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegexValidationRule) return false
        return r == other.r && errorMessage == other.errorMessage
    }

    override fun hashCode(): Int = Objects.hash(r, errorMessage)

    override fun toString(): String = "Regex[regex=$r, errorMessage=$errorMessage]"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(r)
        parcel.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegexValidationRule> = object : Parcelable.Creator<RegexValidationRule> {
            // Reads r and then errorMessage, in writeToParcel's order.
            override fun createFromParcel(parcel: Parcel) = RegexValidationRule(parcel.readString()!!, parcel.readString()!!)

            // Parcel uses this for typed arrays; every slot starts null.
            override fun newArray(size: Int): Array<RegexValidationRule?> = arrayOfNulls(size)
        }
    }
}
