package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A lead-gen offer's checkbox field (subtype "checkbox"): ticked or not by default, with the
 * consents that go with it.
 */
data class CheckboxFormField(
    override val id : Long,
    override val sortOrder : Int,
    override val label : String?,
    override val explanation : String?,
    override val validationRules : ArrayList<Parcelable>,
    override val consents : List<Consent>,
    val defaultValue : Boolean,
) : OfferInfo, Parcelable {
    override fun fieldType(): String {
        return "checkbox"
    }

    override fun describeContents(): Int = 0

    /**
     * Written in the order ParcelCreator2 (kind 23) reads: each list with its count first, the
     * consents without a class marker, the default as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(sortOrder)
        dest.writeString(label)
        dest.writeString(explanation)
        dest.writeInt(validationRules.size)
        for(rule in validationRules){
            dest.writeParcelable(rule,flags)
        }
        dest.writeInt(consents.size)
        for(option in consents){
            option.writeToParcel(dest,flags)
        }
        dest.writeInt(if (defaultValue) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckboxFormField> = ParcelCreator2(23) as Parcelable.Creator<CheckboxFormField>
    }
}
