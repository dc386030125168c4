/*
 * A dropdown form field with a label, validation rules, consents, a placeholder, a default and its
 * options, which can be passed through a Parcel. writeToParcel writes the fields in a fixed order,
 * with each list preceded by its size. CREATOR.createFromParcel reads them back in that same
 * order, so the two methods must change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Corresponds to subtype "dropdown"
 */
data class DropDown(override val id: Long, override val sortOrder: Int, override val label: String?,
                    override val explanation: String?, override val validationRules: ArrayList<Parcelable>,
                    override val consents: List<Consent>, val placeholder: String?, val defaultValue: String?,
                    val options: List<Option>): OfferInfo, Parcelable {
    override fun fieldType(): String {
        return "dropdown"
    }

    /**
     * Returns the validationRules list itself, so changes made through it show in this field.
     */
    fun getItems(): ArrayList<Parcelable> {
        return validationRules
    }

    fun getTitle(): String? {
        return label
    }

    /**
     * Returns the same constant as fieldType rather than an address.
     */
    fun getUrl(): String? {
        return "dropdown"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this order, or any new field, must be mirrored in createFromParcel, or every
     * later read is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(sortOrder)
        parcel.writeString(label)
        parcel.writeString(explanation)
        // The count lets the reader know how many entries follow, for example 2 then two rules.
        parcel.writeInt(validationRules.size)
        for(rule in validationRules) {
            parcel.writeParcelable(rule, flags)
        }
        parcel.writeInt(consents.size)
        for(consent in consents) {
            // Consents are written inline without a class name, so the reader must rebuild them
            // through Consent.CREATOR directly.
            consent.writeToParcel(parcel, flags)
        }
        parcel.writeString(placeholder)
        parcel.writeString(defaultValue)
        parcel.writeInt(options.size)
        for(option in options) {
            option.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DropDown> {
        override fun createFromParcel(parcel: Parcel): DropDown {
            val id = parcel.readLong()
            val sortOrder = parcel.readInt()
            val label = parcel.readString()
            val explanation = parcel.readString()
            val validationRulesSize = parcel.readInt()
            val validationRules = ArrayList<Parcelable>()
            for(i in 0 until validationRulesSize) {
                // Each rule is read with its class name, using this class's loader to find it.
                val rule = parcel.readParcelable<Parcelable>(DropDown::class.java.classLoader)
                // A null entry is skipped, so the list can come back shorter than the written
                // count while the parcel position still advances.
                if(rule != null) {
                    validationRules.add(rule)
                }
            }
            val numConsents = parcel.readInt()
            val consents = ArrayList<Consent>()
            for(i in 0 until numConsents) {
                consents.add(Consent.CREATOR.createFromParcel(parcel))
            }
            val placeholder = parcel.readString()
            val defaultValue = parcel.readString()
            val numOptions = parcel.readInt()
            val options = ArrayList<Option>()
            for(i in 0 until numOptions) {
                options.add(Option.CREATOR.createFromParcel(parcel))
            }

            return DropDown(id, sortOrder, label, explanation, validationRules, consents,
                    placeholder, defaultValue, options)
        }

        override fun newArray(size: Int): Array<DropDown?> {
            return arrayOfNulls(size)
        }

    }
}
