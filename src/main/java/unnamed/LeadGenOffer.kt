/*
 * A lead-generation offer that can travel in an Android Parcel. writeToParcel writes each field in
 * declaration order, so the CREATOR from CreatorFactory(8) has to read them back in exactly that
 * order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

data class LeadGenOffer(
    override val id: Long,
    private val version: Int,
    override val sortOrder: Int,
    override val title: String,
    override val logoUrl: String,
    override val body: String?,
    override val thumbnailUrl: String,
    private val isPreviewOffer: Boolean,
    private val addressRequired: Boolean,
    val customFields: List<OfferCustomField>,
    private val userData: UserData?,
    val consents: List<Consent>,
    private val consentDisclosureText: String?,
    private val buttonText: String,
    private val termsOfUse: Label?,
    private val privacyPolicy: Label
) : LeadOffer, OfferKey, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeadGenOffer> = CreatorFactory(8)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(version)
        dest.writeInt(sortOrder)
        dest.writeString(title)
        dest.writeString(logoUrl)
        // writeString accepts null, so the nullable body and disclosure text need no separate
        // presence flag.
        dest.writeString(body)
        dest.writeString(thumbnailUrl)
        dest.writeInt(if (isPreviewOffer) 1 else 0)
        dest.writeInt(if (addressRequired) 1 else 0)
        // The count comes first so the reader knows how many elements follow. An empty list writes
        // only 0.
        dest.writeInt(customFields.size)
        customFields.forEach { dest.writeParcelable(it, flags) }
        userData.let {
            // A 0 flag marks null and nothing follows it. A 1 flag is followed by the user data's
            // own fields.
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(consents.size)
        // Consents write their fields directly, with no class name. This differs from
        // writeParcelable, which also records each element's class.
        consents.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(consentDisclosureText)
        dest.writeString(buttonText)
        dest.writeParcelable(termsOfUse, flags)
        dest.writeParcelable(privacyPolicy, flags)
    }

}
