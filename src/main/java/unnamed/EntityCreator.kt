/*
 * One Parcelable.Creator serves several model classes, chosen by kind. createFromParcel reads a
 * parcel back into the object of that kind, and newArray builds an array typed for it. Nested
 * values are read through other creators: ToolsArticle.CREATOR, UserAddress.CREATOR, or a CREATOR
 * field looked up by reflection. An unknown kind throws when reading, but newArray still returns a
 * plain Object array for it.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable.Creator of several model classes; kind says which one, and each branch reads the
 * fields in the order that class's writeToParcel writes them.
 */
class EntityCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    /**
     * The cast to T is unchecked, so kind must match the type the caller expects; a mismatch fails
     * only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        0 -> {
            // valueOf throws IllegalArgumentException for a name the enum lacks, and a null string
            // fails the `!!` first.
            val type = GuideType.valueOf(parcel.readString()!!)
            val screenTitle = parcel.readString()!!
            val subTitle = parcel.readString()!!
            val sortOrder = parcel.readInt()
            // The count precedes the articles: a parcel holding 2 then two articles gives a list
            // of two.
            val size = parcel.readInt()
            val articles = ArrayList<ToolsArticle>(size)
            repeat(size) { articles.add(ToolsArticle.CREATOR.createFromParcel(parcel)) }
            Content2(type, screenTitle, subTitle, sortOrder, articles)
        }
        // Arguments are evaluated left to right, so this order must match the order User2's
        // writeToParcel writes. Each list is read as its count followed by that many children.
        6 -> User2(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // The address is written inline, the mode with its class name (writeParcelable).
            UserAddress.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<ParcelableItem>(User2::class.java.classLoader)!!,
            List(parcel.readInt()) { creatorOf(UserChild::class.java).createFromParcel(parcel) },
            List(parcel.readInt()) { creatorOf(UserChild::class.java).createFromParcel(parcel) },
            parcel.readLong(),
            parcel.readLong(),
            SyncStatus3.valueOf(parcel.readString()!!)
        )
        7 -> UserAddress(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            SyncStatus3.valueOf(parcel.readString()!!)
        )
        9 -> TrackingMetadata(parcel.readString()!!)
        15 -> PregnancyChildHolder(creatorOf(UserChild::class.java).createFromParcel(parcel))
        16 -> {
            // The int is read only to move the parcel past it; every parcel gives the same
            // INSTANCE.
            parcel.readInt()
            UnsupportedValue.INSTANCE
        }
        17 -> UserPhaseArticle(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<ParcelableItem2>(UserPhaseArticle::class.java.classLoader)!!
        )
        27 -> ParcelableState2(parcel)
        // The first string is required, and the other two may be null.
        29 -> ConsentCard(parcel.readString()!!, parcel.readString(), parcel.readString())
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<Content2>(size)
        6 -> arrayOfNulls<User2>(size)
        7 -> arrayOfNulls<UserAddress>(size)
        9 -> arrayOfNulls<TrackingMetadata>(size)
        15 -> arrayOfNulls<PregnancyChildHolder>(size)
        16 -> arrayOfNulls<UnsupportedValue>(size)
        17 -> arrayOfNulls<UserPhaseArticle>(size)
        27 -> arrayOfNulls<ParcelableState2>(size)
        29 -> arrayOfNulls<ConsentCard>(size)
        else -> arrayOfNulls<Any>(size)
    } as Array<T?>

    /**
     * getField finds public fields only. A class without a public static CREATOR throws
     * NoSuchFieldException, and get(null) reads the static value.
     */
    private companion object {
        /** The CREATOR that @Parcelize generates, which source code cannot name directly. */
        @Suppress("UNCHECKED_CAST")
        fun <P> creatorOf(type: Class<P>): Parcelable.Creator<P> =
            type.getField("CREATOR").get(null) as Parcelable.Creator<P>
    }
}
