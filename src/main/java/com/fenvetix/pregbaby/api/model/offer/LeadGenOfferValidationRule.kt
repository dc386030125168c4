/*
 * Defines Parcelable rules that check the raw input of lead-gen offer custom fields. A caller
 * passes a field and its input to isValid. Each rule first asks its own supportsField whether it
 * applies to that kind of field, then branches on the input's runtime type, and rejects any type
 * it does not handle. errorMessage is the text to show when a check fails. Each rule writes its
 * values to a Parcel in a fixed order, and its Creator reads them back in the same order. equals
 * and hashCode use the same values as the parcel, so a rule that is parcelled and then restored
 * compares equal to the original.
 */
package com.fenvetix.pregbaby.api.model.offer

import android.os.Parcel
import android.os.Parcelable
import androidx.core.util.ObjectsCompat
import unnamed.Logger
import java.util.Calendar

/**
 * A rule is a value object that holds its limit and errorMessage. isValid returns false when the
 * input is the wrong type or the field kind is unsupported; it does not throw.
 */
interface LeadGenOfferValidationRule : Parcelable {
    val errorMessage: String

    /**
     * Each isValid calls this first, so returning false here makes isValid return false for that
     * field kind.
     */
    fun supportsField(field: OfferCustomField): Boolean

    /**
     * input is untyped. Depending on the rule, String, Int, Long, Boolean and Calendar are
     * accepted; any other type fails.
     */
    fun isValid(field: OfferCustomField, input: Any): Boolean

    class Required(
        override val errorMessage: String,
    ) : LeadGenOfferValidationRule {

        /**
         * Applies to every field kind, so the !supportsField branch in isValid never fires for
         * this rule.
         */
        override fun supportsField(field: OfferCustomField): Boolean {
            return true
        }

        override fun isValid(field: OfferCustomField, input: Any): Boolean {
            return when {
                !supportsField(field) -> false
                // For text-like, date and dropdown fields, the input is turned into a string and
                // trimmed. For example, "  " fails, while 0 becomes "0" and passes. Any other
                // field kind passes only when the input is the Boolean true; a non-Boolean input
                // falls to false.
                field is OfferCustomField.Text
                        || field is OfferCustomField.TextArea
                        || field is OfferCustomField.Date
                        || field is OfferCustomField.DropDown -> "$input".trim().isNotEmpty()
                else -> input as? Boolean ?: false
            }
        }

        /**
         * Only the message is written, matching the single readString in Creator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two Required rules with the same message are equal, since there is no other state.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Required) return false
            return errorMessage == other.errorMessage
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(errorMessage)
        }

        override fun toString(): String {
            return "Required[errorMessage=$errorMessage]"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Required> = Creator()
        }

        class Creator : Parcelable.Creator<Required> {
            /**
             * The !! expects the non-null string that writeToParcel stored for errorMessage.
             */
            override fun createFromParcel(parcel: Parcel) =
                Required(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Required>(size)
        }
    }

    class MinLength(
        private val minLength: Int,
        override val errorMessage: String,
    ) : LeadGenOfferValidationRule {

        override fun supportsField(field: OfferCustomField): Boolean {
            return field is OfferCustomField.Text || field is OfferCustomField.TextArea
        }

        override fun isValid(field: OfferCustomField, input: Any): Boolean {
            return when {
                !supportsField(field) -> false
                // Strings are trimmed before counting. With minLength 3, "  ab " has length 2
                // after trimming and fails.
                input is String -> input.trim().length >= minLength
                // An Int is measured by its decimal text, including any minus sign. With minLength
                // 3, -12 becomes "-12" and passes.
                input is Int -> input.toString().length >= minLength
                else -> false
            }
        }

        /**
         * The Int is written before the String, and Creator reads readInt then readString in that
         * same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(minLength)
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MinLength) return false
            return minLength == other.minLength && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(minLength, errorMessage)
        }

        override fun toString(): String {
            return "MinLength[minLength=$minLength, errorMessage=$errorMessage]"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MinLength> = Creator()
        }

        class Creator : Parcelable.Creator<MinLength> {
            override fun createFromParcel(parcel: Parcel) =
                MinLength(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MinLength>(size)
        }
    }

    class MaxLength(
        private val maxLength: Int,
        override val errorMessage: String,
    ) : LeadGenOfferValidationRule {

        override fun supportsField(field: OfferCustomField): Boolean {
            return field is OfferCustomField.Text || field is OfferCustomField.TextArea
        }

        override fun isValid(field: OfferCustomField, input: Any): Boolean {
            return when {
                !supportsField(field) -> false
                // Unlike MinLength, the string is not trimmed, so surrounding spaces count. With
                // maxLength 4, " abc " has length 5 and fails.
                input is String -> input.length <= maxLength
                // An Int counts its digits and sign. With maxLength 2, 100 becomes "100" and
                // fails.
                input is Int -> input.toString().length <= maxLength
                else -> false
            }
        }

        /**
         * The write order is Int then String, mirrored by Creator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(maxLength)
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaxLength) return false
            return maxLength == other.maxLength && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(maxLength, errorMessage)
        }

        override fun toString(): String {
            return "MaxLength[maxLength=$maxLength, errorMessage=$errorMessage]"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MaxLength> = Creator()
        }

        class Creator : Parcelable.Creator<MaxLength> {
            override fun createFromParcel(parcel: Parcel) =
                MaxLength(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MaxLength>(size)
        }
    }

    class MinValue(
        private val minValue: Long,
        override val errorMessage: String,
    ) : LeadGenOfferValidationRule {

        override fun supportsField(field: OfferCustomField): Boolean {
            // Only Text fields are supported, so a numeric limit on a TextArea field is rejected
            // through supportsField.
            return field is OfferCustomField.Text
        }

        override fun isValid(field: OfferCustomField, input: Any): Boolean {
            return when {
                !supportsField(field) -> false
                // toLongOrNull gives null for "", " 7", "12.5" or values beyond the Long range,
                // and each of those fails. With minValue 10, "10" passes and "9" fails.
                input is String -> input.toLongOrNull()?.let { it >= minValue } ?: false
                input is Long -> input >= minValue
                // An Int is widened to Long for the comparison.
                input is Int -> input >= minValue
                else -> false
            }
        }

        /**
         * The Long is written first, matching readLong then readString in Creator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(minValue)
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MinValue) return false
            return minValue == other.minValue && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(minValue, errorMessage)
        }

        override fun toString(): String {
            return "MinValue[minValue=$minValue, errorMessage=$errorMessage]"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MinValue> = Creator()
        }

        class Creator : Parcelable.Creator<MinValue> {
            override fun createFromParcel(parcel: Parcel) =
                MinValue(parcel.readLong(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MinValue>(size)
        }
    }

    class MaxValue(
        private val maxValue: Long,
        override val errorMessage: String,
    ) : LeadGenOfferValidationRule {

        override fun supportsField(field: OfferCustomField): Boolean {
            // Like MinValue, only Text fields are supported.
            return field is OfferCustomField.Text
        }

        override fun isValid(field: OfferCustomField, input: Any): Boolean {
            return when {
                !supportsField(field) -> false
                // Strings that do not parse as a Long fail. With maxValue 99, "99" passes and
                // "100" fails.
                input is String -> input.toLongOrNull()?.let { it <= maxValue } ?: false
                input is Long -> input <= maxValue
                input is Int -> input <= maxValue
                else -> false
            }
        }

        /**
         * The write order is Long then String, mirrored by Creator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(maxValue)
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaxValue) return false
            return maxValue == other.maxValue && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(maxValue, errorMessage)
        }

        override fun toString(): String {
            return "MaxValue[maxValue=$maxValue, errorMessage=$errorMessage]"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MaxValue> = Creator()
        }

        class Creator : Parcelable.Creator<MaxValue> {
            override fun createFromParcel(parcel: Parcel) =
                MaxValue(parcel.readLong(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MaxValue>(size)
        }
    }

    class MinDate(
        val minDate: Calendar,
        override val errorMessage: String,
    ) : LeadGenOfferValidationRule {

        override fun supportsField(field: OfferCustomField): Boolean {
            return field is OfferCustomField.Date
        }

        override fun isValid(field: OfferCustomField, input: Any): Boolean {
            return when {
                !supportsField(field) -> false
                // Calendar comparison uses its Comparable ordering by time instant, so the bound
                // is inclusive and time zones do not matter.
                input is Calendar -> input >= minDate
                // A Long is treated as epoch milliseconds. Any other type is logged at info level
                // and returns false.
                input is Long -> input >= minDate.timeInMillis
                else -> Logger.i("LeadgenOfferValidationRule.MinDate") { "isValid: cannot parse user input: $input" }.let { false }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Calendar is written as a Serializable; Creator casts the read value back to
            // Calendar.
            out.writeSerializable(minDate)
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MinDate) return false
            // Equality uses only the instant in milliseconds plus the message. Two calendars with
            // different zones but the same instant are equal, and hashCode uses the same values.
            return minDate.timeInMillis == other.minDate.timeInMillis && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(minDate.timeInMillis, errorMessage)
        }

        override fun toString(): String {
            // minDate.time is a Date, so the text uses Date's default formatting.
            return "MinDate[minDate=${minDate.time}, errorMessage=$errorMessage]"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MinDate> = Creator()
        }

        class Creator : Parcelable.Creator<MinDate> {
            override fun createFromParcel(parcel: Parcel) =
                MinDate(parcel.readSerializable() as Calendar, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MinDate>(size)
        }
    }

    class MaxDate(
        val maxDate: Calendar,
        override val errorMessage: String,
    ) : LeadGenOfferValidationRule {

        override fun supportsField(field: OfferCustomField): Boolean {
            return field is OfferCustomField.Date
        }

        override fun isValid(field: OfferCustomField, input: Any): Boolean {
            return when {
                !supportsField(field) -> false
                // The bound is inclusive: an input equal to maxDate passes.
                input is Calendar -> input <= maxDate
                // The Long is compared as epoch milliseconds against maxDate.timeInMillis.
                input is Long -> input <= maxDate.timeInMillis
                else -> Logger.i("LeadgenOfferValidationRule.MaxDate") { "isValid: cannot parse user input: $input" }.let { false }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The write and read order is Calendar then String, as in MinDate.
            out.writeSerializable(maxDate)
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaxDate) return false
            // Equality is by instant, as in MinDate, so it stays consistent with hashCode.
            return maxDate.timeInMillis == other.maxDate.timeInMillis && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(maxDate.timeInMillis, errorMessage)
        }

        override fun toString(): String {
            return "MaxDate[maxDate=${maxDate.time}, errorMessage=$errorMessage]"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MaxDate> = Creator()
        }

        class Creator : Parcelable.Creator<MaxDate> {
            override fun createFromParcel(parcel: Parcel) =
                MaxDate(parcel.readSerializable() as Calendar, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<MaxDate>(size)
        }
    }

    class Regex(
        private val regex: String,
        override val errorMessage: String,
    ) : LeadGenOfferValidationRule {

        override fun supportsField(field: OfferCustomField): Boolean {
            // Text and TextArea fields are supported; Date and DropDown fields fail before the
            // pattern is used.
            return field is OfferCustomField.Text || field is OfferCustomField.TextArea
        }

        override fun isValid(field: OfferCustomField, input: Any): Boolean {
            return when {
                !supportsField(field) -> false
                else -> try {
                    // The pattern is compiled on every call. matches requires the whole string to
                    // match, not a substring. Non-String input is matched on its string form, so
                    // 123 is tested as "123".
                    regex.toRegex().matches("$input")
                } catch (e: Throwable) {
                    // Any failure is logged at debug level and counted as invalid input, including
                    // a pattern that does not compile. Because of this, a bad pattern string makes
                    // every input fail instead of crashing.
                    Logger.d("LeadGenOfferValidationRule.Regex", e) { "Cannot validate input for regex: $regex" }
                    false
                }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The pattern is written before the message, and Creator reads them in that order.
            out.writeString(regex)
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Regex) return false
            // Patterns are compared as raw strings, so two patterns that are written differently
            // but match the same inputs are not equal.
            return regex == other.regex && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int {
            return ObjectsCompat.hash(regex, errorMessage)
        }

        override fun toString(): String {
            return "Regex[regex=$regex, errorMessage=$errorMessage]"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Regex> = Creator()
        }

        class Creator : Parcelable.Creator<Regex> {
            /**
             * The first string read is the pattern and the second is the message, matching
             * writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) =
                Regex(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Regex>(size)
        }
    }
}
