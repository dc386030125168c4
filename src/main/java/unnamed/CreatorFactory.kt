/*
 * Rebuilds parcelled models from a Parcel, choosing the model by the kind fixed at construction,
 * and makes typed arrays of them. createFromParcel goes through create, which reads values
 * strictly in sequence, so each branch must match its writer field for field; one value out of
 * place misreads every later value. Nullable longs, ints and nested parcelables such as UserData
 * are preceded by an int flag, where 0 means null. A kind with no branch throws in create, while
 * newArray falls back to an Object array.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

/**
 * The parcel creator shared by several models, which one chosen by [kind]. Each kind reads the
 * fields in the order its class's writeToParcel writes them:
 * 2 [Hotspots], 7 [Consent], 8 [LeadGenOffer], 25 [OptedInUser], 28 [PhysicalSelection],
 * 29 [LoyaltyReward2].
 */
class CreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {

    /**
     * Booleans travel as ints, and any nonzero value reads as true, e.g. 1 or -1.
     */
    private fun Parcel.readBoolean01(): Boolean = readInt() != 0

    /**
     * Reads the presence flag first: 0 yields null and reads no long; any other flag means the
     * long follows.
     */
    private fun Parcel.readNullableLong(): Long? = if (readInt() == 0) null else readLong()

    /**
     * Uses the same flag scheme as readNullableLong, for an int.
     */
    private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

    /**
     * Kind 7 and the consent list inside kind 8 both use this, so a Consent reads the same alone
     * or nested; a null in either non-null string throws NullPointerException.
     */
    private fun readConsent(parcel: Parcel): Consent = Consent(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readBoolean01(),
        parcel.readBoolean01(),
        parcel.readString()!!,
        parcel.readInt(),
    )

    private fun create(parcel: Parcel): Any = when (kind) {
        2 -> Hotspots(parcel.readParcelable(ActiveHotspot::class.java.classLoader))
        7 -> readConsent(parcel)
        8 -> {
            val id = parcel.readLong()
            val version = parcel.readInt()
            val sortOrder = parcel.readInt()
            val title = parcel.readString()!!
            val logoUrl = parcel.readString()!!
            val body = parcel.readString()
            val thumbnailUrl = parcel.readString()!!
            val isPreviewOffer = parcel.readBoolean01()
            val addressRequired = parcel.readBoolean01()
            // The count comes first, then that many OfferCustomField entries; a count of 0 gives
            // an empty list, and a null entry throws.
            val customFields = List(parcel.readInt()) {
                parcel.readParcelable<OfferCustomField>(OfferCustomField::class.java.classLoader)!!
            }
            // When the flag is nonzero, the UserData fields follow inline and its generated
            // creator reads them.
            val userData = if (parcel.readInt() == 0) null else parcelableCreator<UserData>().createFromParcel(parcel)
            val consents = List(parcel.readInt()) { readConsent(parcel) }
            // The last four arguments are read here, after the consents, because Kotlin evaluates
            // arguments left to right; moving them changes the read order.
            LeadGenOffer(
                id,
                version,
                sortOrder,
                title,
                logoUrl,
                body,
                thumbnailUrl,
                isPreviewOffer,
                addressRequired,
                customFields,
                userData,
                consents,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(Label::class.java.classLoader),
                parcel.readParcelable<Label>(Label::class.java.classLoader)!!,
            )
        }
        25 -> OptedInUser(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<FulfillmentAddress>().createFromParcel(parcel),
            parcel.readInt(),
        )
        28 -> {
            // The object writes a marker int and no fields.
            parcel.readInt()
            PhysicalSelection.INSTANCE
        }
        // valueOf throws IllegalArgumentException when the stored name is not a DisplayMode2
        // constant.
        29 -> LoyaltyReward2(
            parcel.readString()!!,
            DisplayMode2.valueOf(parcel.readString()!!),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readNullableLong(),
            parcel.readNullableLong(),
            parcel.readNullableInt(),
            parcel.readNullableInt(),
            parcel.readParcelable(ParcelableModel::class.java.classLoader),
            parcel.readNullableLong(),
            parcel.readString(),
        )
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    /**
     * The cast is unchecked, so a kind that does not match T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = create(source) as T

    /**
     * Fills an array of the kind's model class with size null slots, so the array matches the
     * element type callers expect.
     */
    override fun newArray(size: Int): Array<T?> {
        val type: Class<*> = when (kind) {
            2 -> Hotspots::class.java
            7 -> Consent::class.java
            8 -> LeadGenOffer::class.java
            25 -> OptedInUser::class.java
            28 -> PhysicalSelection::class.java
            29 -> LoyaltyReward2::class.java
            else -> Any::class.java
        }
        @Suppress("UNCHECKED_CAST")
        return java.lang.reflect.Array.newInstance(type, size) as Array<T?>
    }
}
