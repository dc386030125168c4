/*
 * Validates a user's input for one lead-gen offer custom field against a closed set of rules, each
 * of which pairs a check with the message to show when it fails. isValid first branches on the
 * OfferCustomField subtype and then on the runtime type of input (Boolean, String, Int, Long or
 * Calendar). An unsupported field kind or an unrecognised input type yields false instead of
 * throwing. Because of that, supportsField is the only way to tell "rule does not apply" apart
 * from "input failed". Each rule overrides equals and hashCode over its constructor values, so two
 * rules built from the same values compare equal.
 */
package com.fenvetix.pregbaby.api.model.leadgen

import androidx.core.util.ObjectsCompat
import unnamed.Logger
import java.util.Calendar

sealed interface LeadGenOfferValidationRule {

    /**
     * The message belongs to the rule; no isValid reads it, but equals, hashCode and toString all
     * include it.
     */
    val errorMessage: String

    // Returns false for fields this rule does not support.
    fun isValid(field: OfferCustomField, input: Any): Boolean

    /**
     * In every rule here, supportsField is true exactly for the field kinds whose isValid branch
     * can return true. For example, MinValue supports only Text, while Required supports every
     * kind.
     */
    fun supportsField(field: OfferCustomField): Boolean

    class Required(override val errorMessage: String): LeadGenOfferValidationRule {

        /**
         * A CheckBox passes only for a real Boolean true; the string "true" fails. Other kinds
         * pass on any non-empty toString() with no trimming, so " " passes, and for a Text field
         * the Boolean false passes too, because "false" is non-empty.
         */
        override fun isValid(field: OfferCustomField, input: Any) = when (field) {
            is OfferCustomField.CheckBox -> input is Boolean && input
            is OfferCustomField.DropDown -> input.toString().isNotEmpty()
            is OfferCustomField.Date, is OfferCustomField.Text, is OfferCustomField.TextArea ->
                input.toString().isNotEmpty()
        }

        override fun supportsField(field: OfferCustomField) = true

        /**
         * Only errorMessage is compared, since Required has no other value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Required) return false
            return errorMessage == other.errorMessage
        }

        override fun hashCode(): Int = ObjectsCompat.hash(errorMessage)

        override fun toString(): String = "Required[errorMessage=$errorMessage]"
    }

    class MinLength(private val minLength: Int, override val errorMessage: String) : LeadGenOfferValidationRule {

        /**
         * An Int is measured by its decimal text, so the minus sign counts: with minLength 3, 42
         * gives "42" (2) and fails, while -42 gives "-42" (3) and passes. A Long input, unlike
         * Int, falls to else and fails. String length counts UTF-16 chars.
         */
        override fun isValid(field: OfferCustomField, input: Any) =
            when (field) {
                is OfferCustomField.CheckBox, is OfferCustomField.Date, is OfferCustomField.DropDown -> false
                is OfferCustomField.Text, is OfferCustomField.TextArea -> when (input) {
                    is String -> input.length >= minLength
                    is Int -> input.toString().length >= minLength
                    else -> false
                }
            }

        override fun supportsField(field: OfferCustomField) = when (field) {
            is OfferCustomField.Date, is OfferCustomField.CheckBox, is OfferCustomField.DropDown -> false
            is OfferCustomField.Text, is OfferCustomField.TextArea -> true
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MinLength) return false
            return minLength == other.minLength && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int = ObjectsCompat.hash(minLength, errorMessage)

        override fun toString(): String = "MinLength[minLength=$minLength, errorMessage=$errorMessage]"
    }

    class MinValue(private val minValue: Long, override val errorMessage: String) : LeadGenOfferValidationRule {

        /**
         * Unlike MinLength, TextArea is rejected here. Strings go through toLongOrNull, so "", "
         * 18" and "18.5" all give null and fail. With minValue 18, "17" fails and "18" passes,
         * because the bound is inclusive.
         */
        override fun isValid(field: OfferCustomField, input: Any): Boolean = when (field) {
            is OfferCustomField.CheckBox, is OfferCustomField.Date, is OfferCustomField.DropDown,
            is OfferCustomField.TextArea -> false
            is OfferCustomField.Text -> when (input) {
                is String -> input.toLongOrNull()?.let { (it >= minValue) } ?: false
                is Long -> input >= minValue
                is Int -> input >= minValue
                else -> false
            }
        }

        override fun supportsField(field: OfferCustomField) = when (field) {
            is OfferCustomField.Date, is OfferCustomField.TextArea, is OfferCustomField.CheckBox,
            is OfferCustomField.DropDown -> false
            is OfferCustomField.Text -> true
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MinValue) return false
            return minValue == other.minValue && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int = ObjectsCompat.hash(minValue, errorMessage)

        override fun toString(): String = "MinValue[minValue=$minValue, errorMessage=$errorMessage]"
    }

    class MaxLength(private val maxLength: Int, override val errorMessage: String) : LeadGenOfferValidationRule {

        /**
         * The bound is inclusive, and an empty string passes any non-negative maxLength. As in
         * MinLength, an Int counts its digits plus any sign, and a Long input fails.
         */
        override fun isValid(field: OfferCustomField, input: Any) =
            when (field) {
                is OfferCustomField.CheckBox, is OfferCustomField.Date, is OfferCustomField.DropDown -> false
                is OfferCustomField.Text, is OfferCustomField.TextArea -> when (input) {
                    is String -> input.length <= maxLength
                    is Int -> input.toString().length <= maxLength
                    else -> false
                }
            }

        override fun supportsField(field: OfferCustomField) = when (field) {
            is OfferCustomField.CheckBox, is OfferCustomField.DropDown, is OfferCustomField.Date -> false
            is OfferCustomField.Text, is OfferCustomField.TextArea -> true
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaxLength) return false
            return maxLength == other.maxLength && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int = ObjectsCompat.hash(maxLength, errorMessage)

        override fun toString(): String = "MaxLength[maxLength=$maxLength, errorMessage=$errorMessage]"
    }

    class MaxValue(private val maxValue: Long, override val errorMessage: String) : LeadGenOfferValidationRule {

        /**
         * Parsing matches MinValue, so non-numeric text such as "abc" fails both bounds. The
         * TextArea branch is separate from the others but gives the same false.
         */
        override fun isValid(field: OfferCustomField, input: Any): Boolean = when (field) {
            is OfferCustomField.CheckBox, is OfferCustomField.Date, is OfferCustomField.DropDown -> false
            is OfferCustomField.Text -> when (input) {
                is String -> input.toLongOrNull()?.let { (it <= maxValue) } ?: false
                is Long -> input <= maxValue
                is Int -> input <= maxValue
                else -> false
            }
            is OfferCustomField.TextArea -> false
        }

        override fun supportsField(field: OfferCustomField) = when (field) {
            is OfferCustomField.Date, is OfferCustomField.TextArea, is OfferCustomField.CheckBox,
            is OfferCustomField.DropDown -> false
            is OfferCustomField.Text -> true
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaxValue) return false
            return maxValue == other.maxValue && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int = ObjectsCompat.hash(maxValue, errorMessage)

        override fun toString(): String = "MaxValue[maxValue=$maxValue, errorMessage=$errorMessage]"
    }

    class MinDate(
        val minDate: Calendar, override val errorMessage: String
    ) : LeadGenOfferValidationRule {

        /**
         * A Calendar input is compared with Calendar.compareTo, which compares instants, and a
         * Long is read as epoch milliseconds. The bound is inclusive and includes the time of day.
         * So with minDate at noon, an input for midnight of the same day fails.
         */
        override fun isValid(field: OfferCustomField, input: Any): Boolean =
            when (field) {
                is OfferCustomField.CheckBox, is OfferCustomField.DropDown, is OfferCustomField.Text,
                is OfferCustomField.TextArea -> false
                is OfferCustomField.Date -> when (input) {
                    is Calendar -> (input >= minDate)
                    is Long -> (input >= minDate.timeInMillis)
                    else -> {
                        // Any other input type, such as a date already formatted as a String, is
                        // logged and rejected. The message lambda is passed to Logger.log rather
                        // than built here.
                        Logger.log("LeadgenOfferValidationRule.MinDate") { "isValid: cannot parse user input: $input" }
                        false
                    }
                }
            }

        override fun supportsField(field: OfferCustomField): Boolean = when (field) {
            is OfferCustomField.Date -> true
            is OfferCustomField.CheckBox, is OfferCustomField.DropDown, is OfferCustomField.Text,
            is OfferCustomField.TextArea -> false
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MinDate) return false
            // Comparing timeInMillis instead of using Calendar.equals makes Calendars for the same
            // instant equal even if their time zone or other settings differ. hashCode uses the
            // same millis, so the two stay consistent.
            return minDate.timeInMillis == other.minDate.timeInMillis && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int = ObjectsCompat.hash(minDate.timeInMillis, errorMessage)

        /**
         * minDate.time is a java.util.Date, so the output shows its default toString form.
         */
        override fun toString(): String = "MinDate[minDate=${minDate.time}, errorMessage=$errorMessage]"
    }

    class MaxDate(val maxDate: Calendar, override val errorMessage: String) : LeadGenOfferValidationRule {

        /**
         * This mirrors MinDate with an inclusive upper bound: an input at exactly maxDate's
         * instant passes. A Long input is compared against maxDate.timeInMillis.
         */
        override fun isValid(field: OfferCustomField, input: Any): Boolean =
            when (field) {
                is OfferCustomField.CheckBox, is OfferCustomField.Text, is OfferCustomField.TextArea,
                is OfferCustomField.DropDown -> false
                is OfferCustomField.Date -> when (input) {
                    is Calendar -> (input <= maxDate)
                    is Long -> (input <= maxDate.timeInMillis)
                    else -> {
                        // Inputs that are neither Calendar nor Long are logged and rejected, as in
                        // MinDate.
                        Logger.log("LeadgenOfferValidationRule.MaxDate") { "isValid: cannot parse user input: $input" }
                        false
                    }
                }

            }

        override fun supportsField(field: OfferCustomField) = when (field) {
            is OfferCustomField.Date -> true
            is OfferCustomField.CheckBox, is OfferCustomField.DropDown, is OfferCustomField.Text,
            is OfferCustomField.TextArea -> false
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaxDate) return false
            return maxDate.timeInMillis == other.maxDate.timeInMillis && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int = ObjectsCompat.hash(maxDate.timeInMillis, errorMessage)

        override fun toString(): String = "MaxDate[maxDate=${maxDate.time}, errorMessage=$errorMessage]"
    }

    class Regex(private val regex: String, override val errorMessage: String) : LeadGenOfferValidationRule {

        /**
         * The pattern is compiled again on each call, and an invalid pattern throws from isValid
         * instead of returning false. matches needs the whole input to match, so "\\d+" fails on
         * "a1" but passes for the Int 123 through toString().
         */
        override fun isValid(field: OfferCustomField, input: Any) =
            when (field) {
                is OfferCustomField.CheckBox, is OfferCustomField.Date, is OfferCustomField.DropDown -> false
                is OfferCustomField.Text, is OfferCustomField.TextArea -> regex.toRegex().matches(input.toString())
            }

        override fun supportsField(field: OfferCustomField) = when (field) {
            is OfferCustomField.CheckBox, is OfferCustomField.Date, is OfferCustomField.DropDown -> false
            is OfferCustomField.Text, is OfferCustomField.TextArea -> true
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Inside this interface, Regex names this nested class and not kotlin.text.Regex, so
            // this check matches only rules of this type.
            if (other !is Regex) return false
            return regex == other.regex && errorMessage == other.errorMessage
        }

        /**
         * The hash uses the pattern text, so two rules with the same pattern string and message
         * hash alike.
         */
        override fun hashCode(): Int = ObjectsCompat.hash(regex, errorMessage)

        override fun toString(): String = "Regex[regex=$regex, errorMessage=$errorMessage]"
    }
}
