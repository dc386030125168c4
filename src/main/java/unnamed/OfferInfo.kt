package unnamed

import android.os.Parcelable

/**
 * A lead-gen offer's custom form field (text area, drop-down, checkbox ...). Parcelable, so an
 * offer can be passed through Intents and Bundles; fieldType() is the field's subtype name.
 */
sealed interface OfferInfo : Parcelable {
    val id: Long
    val sortOrder: Int
    val label: String?
    val explanation: String?
    val validationRules: List<Parcelable>
    val consents: List<Consent>
    fun fieldType(): String
}
