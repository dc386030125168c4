package unnamed

/**
 * One validation rule of a lead-gen offer's form field, as the offers query returns it: the rule's
 * type ("required", "minLength", "maxLength", "minValue", "textRegex" ... as buildValidations reads it), its value and the message shown
 * when the rule fails.
 */
data class LeadGenValidation(
    @JvmField val ruleType: String?,
    @JvmField val value: String?,
    @JvmField val errorMessage: String?,
)
