/*
 * A parcelable validation rule that passes only text-style fields whose value, as a trimmed string
 * or an integer's digits, reaches a minimum length.
 */
package unnamed

import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
data class MinLengthRule(val minLength: Int, override val errorMessage: String) : ValidationRule {
    override fun acceptsRuleType(field: OfferInfo): Boolean =
        when (field) {
            is EpisodeRecord -> true
            is TextArea -> true
            is AlbumRecord -> false
            is DropDown -> false
            is CheckboxFormField -> false
        }

    override fun validate(field: OfferInfo, value: Any?): Boolean {
        if (!acceptsRuleType(field)) {
            return false
        }
        return when(field) {
            is EpisodeRecord, is TextArea -> {
                // Strings are trimmed first, so with minLength 3 "  ab " fails; an Int counts its
                // characters including any minus sign, so -12 passes.
                value is String && value.trim().length >= minLength ||
                        value is Int && value.toString().length >= minLength
            }
            is AlbumRecord, is DropDown, is CheckboxFormField -> false
        }
    }

    override fun hashCode(): Int = Objects.hash(minLength, errorMessage)

    override fun toString(): String = "MinLength[minLength=$minLength, errorMessage=$errorMessage]"
}
