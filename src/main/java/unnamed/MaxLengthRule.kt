/*
 * A Parcelable validation rule that limits the length of EpisodeRecord and TextArea values.
 * Strings are measured after trimming and Ints by their decimal text; any other value or field
 * type fails.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class MaxLengthRule(val maxLength: Int, override val errorMessage: String): ValidationRule, Parcelable {

    /**
     * Reads in the order writeToParcel writes, maxLength then errorMessage; a null message throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun acceptsRuleType(formField: OfferInfo): Boolean = when (formField) {
        is EpisodeRecord, is TextArea -> true
        else -> false
    }

    /**
     * With maxLength 3: "  abc " trims to 3 characters and passes, 1234 has 4 and fails, -12 has 3
     * because the minus sign counts, and null fails.
     */
    override fun validate(formField: OfferInfo, value: Any?): Boolean = when (formField) {
        is EpisodeRecord, is TextArea -> when (value) {
            is String -> value.trim().length <= maxLength
            is Int -> value.toString().length <= maxLength
            else -> false
        }
        else -> false
    }

    /**
     * Uses the same two properties the data-class equals compares, so equal rules hash alike.
     */
    override fun hashCode(): Int = Objects.hash(maxLength, errorMessage)

    override fun toString(): String = "MaxLength[maxLength=$maxLength, errorMessage=$errorMessage]"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxLength)
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaxLengthRule> {
        override fun createFromParcel(parcel: Parcel): MaxLengthRule {
            return MaxLengthRule(parcel)
        }

        override fun newArray(size: Int): Array<MaxLengthRule?> {
            return arrayOfNulls(size)
        }
    }
}
