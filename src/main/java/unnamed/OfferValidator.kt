/*
 * Collects a lead-gen offer's answers from the views for its custom fields and consents and checks
 * them with OfferRules. validate walks the fields in order, reads and validates each view's value,
 * then asks getTrackingOffers about that field's consents; the first failure ends the walk with
 * its outcome. Consent checkboxes are built by getOrCreateConsentView into consentViews, the same
 * map validate reads. A full pass returns the answers by field along with the consent results
 * gathered on the way.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.offer.LeadGenOfferValidationRule
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField
import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground

/**
 * Holds view states and validates user responses.
 */
class OfferValidator(activity: OffersActivity, val listener: ValidationListener) {

  /** The form's stored answers, which the field and consent views start from. */
  val formData = OfferFormState()
  /** The views of each offer's custom fields and consents, as the view factory builds them. */
  val customFieldViews = mutableMapOf<LeadGenOffer, MutableMap<OfferCustomField, View>>()
  /**
   * Keyed by offer, then by consent; each view's tag is its consent.
   */
  val consentViews = mutableMapOf<LeadGenOffer, MutableMap<Any, View>>()
  val offerValidationHelper = OfferRules(9)
  /**
   * Lazy, so the inflater is made only when a consent view is first built.
   */
  val inflater: LayoutInflater by lazy { LayoutInflater.from(activity) }

  fun validate(offer: LeadGenOffer): ValidationOutcome {
    val offerViews = customFieldViews[offer].orEmpty()
    val consentViews = consentViews[offer].orEmpty()
    Logger.info("OfferValidator", null) { "Validating offer: $offer" }

    // A missing or extra view means the form does not match the offer, so nothing is validated; an
    // offer with no fields and no views passes this check.
    if (offer.customFields.size != offerViews.size) {
      Logger.warn("OfferValidator", null) {
        "Number of custom fields doesn't match number of custom views"
      }
      return ValidationOutcome.ValidationError
    }

    // LinkedHashMap keeps the answers in the offer's field order.
    val offerResponses = LinkedHashMap<OfferCustomField, List<Any>>()
    val consentResults = mutableListOf<Any>()
    for (field in offer.customFields) {
      val v = offerViews[field] ?: run {
        Logger.warn("OfferValidator", null) {
          "View not found for field: ${field::class.java.simpleName}"
        }
        return ValidationOutcome.ValidationError
      }

      // A view whose tag is not this very field counts as a mismatch and ends validation.
      if (v.tag != field) {
        Logger.warn("OfferValidator", null) {
          "View with ${v.tag} has a tag that does not match passed in field: ${field::class.java.simpleName}"
        }
        return ValidationOutcome.ValidationError
      }

      // Each branch yields the answers to keep, an empty list for a blank value that passed, or
      // null when validation fails.
      val values: List<Any>? = when (field) {
        is OfferCustomField.Text -> {
          val binding = CustomFieldTextInputBinding.bind(v)
          val layout = binding.inputLayout
          val value = layout.editText.readString()
          val pass = offerValidationHelper.validateField(field, value) { binding }
          layout.editText?.clearFocus()
          if (pass) (if (value.isEmpty()) emptyList() else listOf(value)) else null
        }

        is OfferCustomField.TextArea -> {
          val binding = CustomFieldTextInputBinding.bind(v)
          val layout = binding.inputLayout
          val value = layout.editText.readString()
          val pass = offerValidationHelper.validateField(field, value) { binding }
          layout.editText?.clearFocus()
          if (pass) (if (value.isEmpty()) emptyList() else listOf(value)) else null
        }

        is OfferCustomField.CheckBox -> {
          val binding = CheckboxFieldBinding.bind(v)
          val checkbox = binding.checkBox
          val checked = checkbox.isChecked
          val pass = offerValidationHelper.validateField(field, checked) { binding }
          // Once it passes, the checkbox is always answered, as "true" or "false".
          if (pass) listOf(checked.toString()) else null
        }

        is OfferCustomField.DropDown -> {
          val binding = CustomFieldPickerBinding.bindDropDown(v)
          val input = binding.input
          // The shown label is mapped back to its option's value; text that matches no label
          // becomes empty and is validated as blank.
          val inputStr = input.text?.toString()?.trim().orEmpty()
          val value = field.options.find { option -> option.label == inputStr }
            ?.value ?: ""
          val pass = offerValidationHelper.validateField(field, value) { binding }
          binding.inputLayout.editText?.clearFocus()

          if (pass) (if (value.isEmpty()) emptyList() else listOf(value))
          else null
        }

        is OfferCustomField.Date -> {
          val binding = CustomFieldPickerBinding.bindDate(v)
          val layout = binding.inputLayout
          val text = layout.editText.readString()

          val calendar = try {
            DateFormatter.parse(text)
          } catch (throwable: Throwable) {
            Logger.warn("OfferValidator", throwable) { "Failed to parse date: $text" }
            // force validation error from field being required
            null
          }

          // When no date was parsed, the field fails only if it has a Required rule, whose message
          // is shown on the layout; otherwise it is answered with an empty list.
          if (calendar == null) {
            val rule = field.validationRules.find { validationRule ->
              validationRule is LeadGenOfferValidationRule.Required
            } as? LeadGenOfferValidationRule.Required
            if (rule != null) {
              layout.editText?.requestFocus()
              layout.error = rule.errorMessage
              null
            } else {
              emptyList()
            }
          } else {
            val pass = offerValidationHelper.validateField(field, calendar) { binding }
            layout.editText?.clearFocus()
            if (pass) listOf(calendar) else null
          }
        }
      }

      if (values == null) {
        // The failing field's consents are still handed to getTrackingOffers with null values, but
        // its result is ignored and the field's invalid outcome is returned.
        offerValidationHelper.getTrackingOffers(null, consentViews, field.consents, consentResults::add)
        return ValidationOutcome.OfferValidationInvalid(field)
      }

      offerResponses[field] = values
      val tracking =
        offerValidationHelper.getTrackingOffers(values, consentViews, field.consents, consentResults::add)
      // A non-null outcome from the consent check stops the walk at this field.
      if (tracking != null) {
        return tracking
      }
    }

    // The offer-level consents are checked only after every field has passed.
    val tracking2 =
      offerValidationHelper.getTrackingOffers(null, consentViews, offer.consents, consentResults::add)
    if (tracking2 != null) {
      return tracking2
    }
    // The consent results are copied, so the returned outcome is not tied to the working list.
    return ValidationOutcome.ConsentSuccess(offerResponses, consentResults.toList())
  }

  /**
   * The checkbox of [offer]'s [consent], built once (so its state lasts while the list rebinds) and
   * kept where [validate] reads it; it starts at the consent's default. (The form state restore and
   * the tracking listener of the fuller body, DetachedCallbackDispatcher's kind 10, stay out with
   * DetachedConsentCheckedListener.)
   */
  fun getOrCreateConsentView(offer: LeadGenOffer, consent: LeadGenOffer.Consent): View =
    consentViews.getOrPut(offer) { LinkedHashMap() }.getOrPut(consent) {
      // Inflated with no parent, so the root is returned unattached.
      val binding = ConsentCheckboxBinding.bind(inflater.inflate(com.fenvetix.pregnancytracker.R.layout.view_leadgen_offer_consent_checkbox, null, false))
      binding.checkBox.text = consent.label
      binding.checkBox.isChecked = consent.defaultValue
      binding.root.also { it.tag = consent }
    }

  /**
   * A null view or null text reads as an empty string; any other text is trimmed.
   */
  private fun EditText?.readString() = this?.text?.toString()?.trim().orEmpty()
  var callback: OffersTrackingState? = null
}
