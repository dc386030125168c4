package com.fenvetix.pregbaby.api.model.offer

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import unnamed.OfferKey

/**
 * Parcel order in writeToParcel and CREATOR.createFromParcel must match field for field; changing
 * one without the other misreads every later value.
 */
data class LeadGenOffer(
    /** Unique identifier for a specific lead gen offer **/
    override val id: Long,
    /** Version of this offer */
    val version: Int,
    /** Determines where offer is listed relative to other offers **/
    override val sortOrder: Int,
    /** The display name for this offer **/
    override val title: String,
    /** The url for this offer’s brand logo **/
    override val logoUrl: String,
    /** Describes the terms of the offer **/
    override val body: String?,
    /** The url for this offer’s thumbnail image **/
    override val thumbnailUrl: String,
    /** Set to true if this offer collects an address */
    val addressRequired: Boolean,
    /** Each object represents a field that must be collected from the user. */
    val customFields: List<OfferCustomField>,
    /** An object that informs the user on what user data will be shared with the brand **/
    val userData: UserData?,
    /** The consents the user is asked to agree to */
    val consents: List<Consent>,
    /** An object that informs the user on the purpose of the consents that need to be collected. */
    val consentDisclosureText: String?,
    /** The text that will be displayed on the main offer button. Eg - Enter Giveaway */
    val buttonText: String,
    /** Link to this brand’s terms of use, if any */
    val termsOfUse: Link? = null,
    /** Link to this brand’s privacy policy **/
    val privacyPolicy: Link,
) : Offer, OfferKey, Parcelable {

    /**
     * Consent and UserData are written inline with writeToParcel and read back with
     * parcelableCreator, so no class name is stored for them.
     */
    @Parcelize
    data class Consent(
        /** Unique identifier for a specific lead gen offer consent */
        val id: Long,
        /** The text the user must check to consent */
        val label: String,
        /** Whether or not this consent is required for the user to successfully opt-in **/
        val required: Boolean,
        /** The default selected state for this consent */
        val defaultValue: Boolean,
        /** The text that will be displayed if this consent is required and left unchecked */
        val errorMessage: String,
        /** Position of this consent relative to the other consents */
        val sortOrder: Int,
    ) : Parcelable

    @Parcelize
    data class UserData(
        val explanation: String?,
        val infoToShare: List<String>?,
    ) : Parcelable

    companion object CREATOR : Parcelable.Creator<LeadGenOffer> {
        override fun createFromParcel(parcel: Parcel): LeadGenOffer {
            // Arguments follow the constructor order, which here is the same as the write order.
            return LeadGenOffer(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString(),
                parcel.readString() as String,
                parcel.readInt() != 0,
                mutableListOf<OfferCustomField>().also {
                    // The list size is written first, then exactly that many parcelables.
                    repeat(parcel.readInt()) { _ ->
                        it.add(parcel.readParcelable(LeadGenOffer::class.java.classLoader)!!)
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A 1 flag means the UserData fields follow directly in the parcel.
                    parcelableCreator<UserData>().createFromParcel(parcel)
                },
                mutableListOf<Consent>().also {
                    repeat(parcel.readInt()) { _ ->
                        it.add(parcelableCreator<Consent>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString() as String,
                parcel.readParcelable(LeadGenOffer::class.java.classLoader),
                parcel.readParcelable(LeadGenOffer::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<LeadGenOffer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(version)
        out.writeInt(sortOrder)
        out.writeString(title)
        out.writeString(logoUrl)
        out.writeString(body)
        out.writeString(thumbnailUrl)
        // Parcel has no boolean write here, so the value is stored as 1 or 0 and read back as !=
        // 0.
        out.writeInt(if (addressRequired) 1 else 0)
        out.writeInt(customFields.size)
        for (parcelable in customFields) {
            out.writeParcelable(parcelable, flags)
        }
        // A 0 or 1 flag marks whether UserData follows, so the reader can tell null apart from a
        // value.
        if (userData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userData.writeToParcel(out, flags)
        }
        out.writeInt(consents.size)
        for (consent in consents) {
            consent.writeToParcel(out, flags)
        }
        out.writeString(consentDisclosureText)
        out.writeString(buttonText)
        // termsOfUse may be null; privacyPolicy is read back with !!, so it must always be
        // written.
        out.writeParcelable(termsOfUse, flags)
        out.writeParcelable(privacyPolicy, flags)
    }
}
