package unnamed

import android.os.Parcelable

/**
 * A check on one lead-gen offer form field ([OfferInfo]), with the message shown when the value
 * fails it. A rule that does not accept the field's type is skipped, not failed; validate returns
 * false for such a field.
 */
interface ValidationRule : Parcelable {
    val errorMessage: String

    fun acceptsRuleType(formField: OfferInfo): Boolean

    fun validate(formField: OfferInfo, value: Any?): Boolean
}
