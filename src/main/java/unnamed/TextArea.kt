/*
 * Text area field of an offer form, implementing OfferInfo and Parcelable by hand. Both parcel
 * methods use one positional layout: id, sortOrder, label, explanation, a rule count then each
 * rule, a consent count then each consent, the enum name, defaultValue and placeholder.
 */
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
            // Consents are written by their own writeToParcel with no class name, so the reader
            // has to rebuild them through Consent.CREATOR.
            option.writeToParcel(dest,flags)
        }
        // Written by enum name, so renaming an InputTextType constant breaks reading parcels written
        // before the rename.
        dest.writeString(inputTextType.name)
        dest.writeString(defaultValue)
        dest.writeString(placeholder)
    }

    /** Reads a TextArea in writeToParcel's order. */
    companion object CREATOR : Parcelable.Creator<TextArea> {
        override fun createFromParcel(parcel: Parcel): TextArea {
            val id = parcel.readLong()
            val sortOrder = parcel.readInt()
            val label = parcel.readString()
            val explanation = parcel.readString()
            val rules = ArrayList<Parcelable>()
            repeat(parcel.readInt()) {
                // Rule classes are resolved with TextArea's class loader, and a null result is
                // dropped, so the rebuilt list can be shorter than the written count.
                parcel.readParcelable<Parcelable>(TextArea::class.java.classLoader)?.let(rules::add)
            }
            val consents = ArrayList<Consent>()
            repeat(parcel.readInt()) { consents.add(Consent.CREATOR.createFromParcel(parcel)) }
            // A null name makes !! throw NullPointerException, and an unknown name makes valueOf
            // throw IllegalArgumentException.
            val inputTextType = InputTextType.valueOf(parcel.readString()!!)
            // Arguments are evaluated left to right, so the two readString calls yield
            // defaultValue and then placeholder, in write order.
            return TextArea(id, sortOrder, label, explanation, rules, consents, inputTextType, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TextArea?> = arrayOfNulls(size)
    }
}
