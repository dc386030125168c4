package unnamed

import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

import android.os.Parcelable
import java.util.Objects
import kotlinx.parcelize.Parcelize

/**
 * A validation rule for text fields that marks the value as invalid if it is a number greater than [maxValue].
 * Can only be used on text fields ([EpisodeRecord]).
 *
 * @property maxValue the maximum allowed value.
 */
@Parcelize
class MaxValue(
    val maxValue: Long,
    override val errorMessage: String,
) : Parcelable, ValidationRule {

    /**
     * Only the one-line text field ([EpisodeRecord], subtype "text") is accepted.
     */
    override fun acceptsRuleType(formField: OfferInfo): Boolean {
        return when (formField) {
            is EpisodeRecord -> true
            else -> false
        }
    }

    override fun validate(formField: OfferInfo, value: Any?): Boolean {
        // Unsupported fields always fail validation rather than pass.
        if (!acceptsRuleType(formField)) {
            return false
        }

        return when (formField) {
            is EpisodeRecord -> {
                when (value) {
                    is String -> {
                        // The text must parse as a base-10 Long: with maxValue 12, "12" passes
                        // while "13", "12.5", blank or out-of-range text fail.
                        val length = value.toLongOrNull(10)
                        length != null && length <= maxValue
                    }
                    is Long -> value <= maxValue
                    is Int -> value <= maxValue
                    else -> false
                }
            }
            else -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MaxValue) {
            return false
        }
        return maxValue == other.maxValue && errorMessage == other.errorMessage
    }

    /**
     * Hashes the same two fields that equals compares, so equal rules hash alike.
     */
    override fun hashCode(): Int = Objects.hash(maxValue, errorMessage)

    override fun toString(): String = "MaxValue[maxValue=$maxValue, errorMessage=$errorMessage]"
}
