package unnamed

import android.view.View
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
import com.fenvetix.pregbaby.api.model.offer.LeadGenOfferValidationRule
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField
import com.google.android.material.textfield.TextInputLayout

/**
 * The rules of a lead-gen offer's form (OfferValidator's helper): a field's answer against its
 * validation rules, and the offer's and fields' consents against the user's checks.
 */
class OfferRules(val kind: Int) {

    /**
     * Whether [value] passes [field]'s rules. A blank answer passes when no rule makes the field
     * required; otherwise the rules that apply to the field run in order, and the first that
     * fails puts its message on the field's input layout ([binding], where the field has one).
     */
    fun validateField(field: OfferCustomField, value: Any, binding: () -> Any?): Boolean {
        val layout = inputLayoutOf(binding())
        val rules = field.validationRules
        if (rules.none { it is LeadGenOfferValidationRule.Required } && value is String && value.isBlank()) {
            layout?.error = null
            return true
        }
        for (rule in rules) {
            if (!rule.supportsField(field)) {
                continue
            }
            if (!rule.isValid(field, value)) {
                Logger2.warn("OfferValidator", null) { "Invalid value for ${field::class.java.simpleName}: ${rule.errorMessage}" }
                layout?.error = rule.errorMessage
                return false
            }
        }
        layout?.error = null
        return true
    }

    /**
     * Checks [consents] against their checkboxes in [consentViews] (keyed by consent): each
     * checked consent goes to [add]; the first required one left unchecked is the outcome. The
     * consents of a field left unanswered ([values] empty) do not apply. Null when all pass.
     */
    fun getTrackingOffers(
        values: List<Any>?,
        consentViews: Map<Any, View>,
        consents: List<LeadGenOffer.Consent>,
        add: (Any) -> Unit,
    ): ValidationOutcome? {
        if (values != null && values.isEmpty()) {
            return null
        }
        for (consent in consents) {
            val view = consentViews[consent]
            val checked = view?.let { ConsentCheckboxBinding.bind(it).checkBox.isChecked } ?: consent.defaultValue
            if (checked) {
                add(consent)
            } else if (consent.required) {
                return ValidationOutcome.ConsentNotGranted(consent)
            }
        }
        return null
    }

    private fun inputLayoutOf(binding: Any?): TextInputLayout? = when (binding) {
        is CustomFieldTextInputBinding -> binding.inputLayout
        is CustomFieldPickerBinding -> binding.inputLayout
        else -> null
    }
}
