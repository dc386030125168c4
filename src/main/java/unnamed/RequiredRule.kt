package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

/**
 * The rule that makes a lead-gen offer form field required: a checkbox passes only when checked,
 * any other field when its value is not blank.
 */
data class RequiredRule(override val errorMessage: String) : ValidationRule, Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun acceptsRuleType(formField: OfferInfo): Boolean = true

    override fun validate(formField: OfferInfo, value: Any?): Boolean = when (formField) {
        is CheckboxFormField -> value is Boolean && value
        else -> value != null && value.toString().trim().isNotEmpty()
    }

    override fun hashCode(): Int = Objects.hash(errorMessage)

    override fun toString(): String = "Required[errorMessage=$errorMessage]"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequiredRule> {
        override fun createFromParcel(parcel: Parcel): RequiredRule = RequiredRule(parcel)

        override fun newArray(size: Int): Array<RequiredRule?> = arrayOfNulls(size)
    }
}
