package unnamed

/**
 * The offers form's stored answers (OfferValidator.formData), which the field and consent views
 * start from when they are built again: the text of each text, date and drop-down field, and the
 * checked state of each checkbox field and consent, each keyed "offerId:fieldId" (for consents
 * "offerId:consentId"). Nothing in the app stores answers yet, so the views start from the offers'
 * defaults; [consentValues] is null until consent states are stored.
 */
class OfferFormState {

    /** Checked states by "offerId:id" key. */
    class CheckedValues {
        val checkedStates: MutableMap<String, Boolean> = LinkedHashMap()
    }

    private val textValues: MutableMap<String, String> = LinkedHashMap()

    val checkboxValues = CheckedValues()

    var consentValues: CheckedValues? = null

    /** The stored text of field [fieldId] of offer [offerId], or null. */
    fun getTextValue(offerId: Long, fieldId: Long): String? = textValues["$offerId:$fieldId"]
}
