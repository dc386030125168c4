package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Corresponds to subtype "text": a one-line text field of a lead-gen offer's form, with the
 * characters it accepts, its placeholder and its default value. Read back by ParcelCreator2 (27).
 */
data class EpisodeRecord(override val id: Long, override val sortOrder: Int, override val label: String?,
                         override val explanation: String?, override val validationRules: ArrayList<Parcelable>,
                         override val consents: List<Consent>, val inputTextType: EpisodeType,
                         val placeholder: String?, val defaultValue: String?): OfferInfo, Parcelable {
    override fun fieldType(): String {
        return "text"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written in the order ParcelCreator2 (27) reads: the rules with their class names, the
     * consents inline, the input type by name, then placeholder and default value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(sortOrder)
        parcel.writeString(label)
        parcel.writeString(explanation)
        parcel.writeInt(validationRules.size)
        for (rule in validationRules) {
            parcel.writeParcelable(rule, flags)
        }
        parcel.writeInt(consents.size)
        for (consent in consents) {
            consent.writeToParcel(parcel, flags)
        }
        parcel.writeString(inputTextType.name)
        parcel.writeString(placeholder)
        parcel.writeString(defaultValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeRecord> = ParcelCreator2(27) as Parcelable.Creator<EpisodeRecord>
    }
}
