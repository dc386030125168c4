/*
 * Holds one checkbox of a consent form as a value that can be compared, hashed, printed and passed
 * through an Android Parcel. Equality and hashing cover all ten constructor properties, so two
 * checkboxes are equal exactly when every field matches. writeToParcel fixes the field order in
 * which a reader must consume the parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ConsentCheckbox(
    override val defaultState: Boolean,
    val consentTypes: List<String>,
    val consentTypesIfNotChecked: List<String>,
    override val isRequired: Boolean,
    val errorMessage: String?,
    override val name: String,
    val title: String?,
    val text: LegalLink,
    override val sortOrder: Int,
    val isVisible: Boolean,
) : Consent7 {

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the fields one by one and returns false at the first mismatch; the lists and text
     * use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConsentCheckbox) {
            return false
        }
        if (defaultState != other.defaultState) {
            return false
        }
        if (consentTypes != other.consentTypes) {
            return false
        }
        if (consentTypesIfNotChecked != other.consentTypesIfNotChecked) {
            return false
        }
        if (isRequired != other.isRequired) {
            return false
        }
        if (errorMessage != other.errorMessage) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (sortOrder != other.sortOrder) {
            return false
        }
        if (isVisible != other.isVisible) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31; each helper call takes the
        // running value, the multiplier and the next field. A null errorMessage or title adds 0,
        // so hashing does not fail on those optional fields.
        var result = StringUtils.hashBoolean(((defaultState.hashCode() * 31 + consentTypes.hashCode()) * 31 + consentTypesIfNotChecked.hashCode()) * 31, 31, isRequired)
        var message = errorMessage
        var withName = HashHelper.hashString((result + if (message == null) 0 else message.hashCode()) * 31, 31, name)
        var heading = title
        var withTitle = (withName + if (heading == null) 0 else heading.hashCode()) * 31
        var withText = (text.hashCode() + withTitle) * 31
        var withOrder = (withText + sortOrder) * 31
        return isVisible.hashCode() + withOrder
    }

    /**
     * The text starts with the label Checkbox, not the class name.
     */
    override fun toString(): String {
        var sb = StringBuilder()
        sb.append("Checkbox(defaultState=")
        sb.append(defaultState)
        sb.append(", consentTypes=")
        sb.append(consentTypes)
        sb.append(", consentTypesIfNotChecked=")
        sb.append(consentTypesIfNotChecked)
        sb.append(", isRequired=")
        sb.append(isRequired)
        sb.append(", errorMessage=")
        sb.append(errorMessage)
        sb.append(", name=")
        sb.append(name)
        sb.append(", title=")
        sb.append(title)
        sb.append(", text=")
        sb.append(text)
        sb.append(", sortOrder=")
        sb.append(sortOrder)
        sb.append(", isVisible=")
        sb.append(isVisible)
        sb.append(")")
        return sb.toString()
    }

    /**
     * Booleans are written as ints, 1 or 0, and the nullable strings go through writeString, which
     * accepts null; text is nested with the same flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (defaultState) 1 else 0)
        parcel.writeStringList(consentTypes)
        parcel.writeStringList(consentTypesIfNotChecked)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(errorMessage)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeParcelable(text, flags)
        parcel.writeInt(sortOrder)
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ConsentCheckbox> = ParcelableCreator(10) as Parcelable.Creator<ConsentCheckbox>
    }
}
