package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField.InputTextType

data class TextArea(
    override val id : Long,
    override val sortOrder : Int,
    override val label : String?,
    override val explanation : String?,
    override val validationRules : ArrayList<Parcelable>,
    override val consents : List<Consent>,
    val inputTextType : InputTextType,
    val defaultValue : String?,
    val placeholder : String?,
) : OfferInfo, Parcelable {
    override fun fieldType(): String {
        return "textarea"
    }

    override fun describeContents(): Int = 0

    /**
     * Each list is written with its count first so the reader knows how many entries follow;
     * CREATOR must read in exactly this order.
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
            // Consents are written directly, with no class marker, unlike the rules above.
            option.writeToParcel(dest,flags)
        }
        // Written by enum name, so renaming an InputTextType constant breaks reading parcels written
        // before the rename.
        dest.writeString(inputTextType.name)
        dest.writeString(defaultValue)
        dest.writeString(placeholder)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator2<TextArea>(28)
    }
}
