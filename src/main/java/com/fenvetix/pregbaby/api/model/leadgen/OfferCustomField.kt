/*
 * Models the custom input fields a lead-generation offer can carry as a closed set of five kinds,
 * all sharing an id, a sort order, an optional label and validation rules. Each kind returns its
 * own fixed input-type string, so callers can tell kinds apart either with an exhaustive when over
 * the sealed interface or by reading offerInputType.
 */
package com.fenvetix.pregbaby.api.model.leadgen

import java.util.Calendar

sealed interface OfferCustomField {
    val id: Long
    val sortOrder: Int
    val label: String?
    val validationRules: List<LeadGenOfferValidationRule>
    /**
     * Each subclass implements this as a body getter, not a constructor parameter, so it takes no
     * part in the data-class equals, hashCode, copy or toString.
     */
    val offerInputType: String

    /**
     * Only Text and TextArea carry a value of this type.
     */
    enum class InputTextType {
        Numeric,
        Alpha,
        AlphaNumeric,
        All
    }

    data class CheckBox(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        val defaultValue: Boolean
    ) : OfferCustomField {
        override val offerInputType: String
            get() = "checkbox"
    }

    data class TextArea(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        val inputTextType: InputTextType,
        val defaultValue: String?,
        val placeholder: String?
    ) : OfferCustomField {
        override val offerInputType: String
            get() = "textarea"
    }

    data class Text(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        val inputTextType: InputTextType,
        val defaultValue: String?,
        val placeholder: String?
    ) : OfferCustomField {
        override val offerInputType: String
            get() = "text"
    }

    data class DropDown(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        val placeholder: String?,
        val defaultValue: String?,
        val options: List<Option>
    ) : OfferCustomField {
        override val offerInputType: String
            get() = "dropdown"

        /**
         * An option is ordered by its own sortOrder, separate from the field's, and unlike the
         * field its label is non-null.
         */
        data class Option(
            val label: String,
            val value: String,
            val sortOrder: Int
        )

    }

    /**
     * Calendar is mutable, so changing a held default, minDate or maxDate instance changes this
     * object's equality and hash code.
     */
    data class Date(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        val placeholder: String?,
        val defaultValue: Calendar?,
        val minDate: Calendar?,
        val maxDate: Calendar?
    ) : OfferCustomField {
        override val offerInputType: String
            get() = "date"
    }
}
