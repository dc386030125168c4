/*
 * A slide with an id, image, sort order and optional read-more content, with value equality over
 * all four fields and a Parcelable form in which the image and read-more content write themselves
 * into the same parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class Slide2(
    val id: String,
    val image: ImageContent,
    val sortOrder: Int,
    val readMore: ReadMore?,
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Slide2) return false

        if (id != other.id) return false
        if (image != other.image) return false
        if (sortOrder != other.sortOrder) return false
        return readMore == other.readMore
    }

    override fun hashCode(): Int {
        // Combines with multiplier 31 over the same fields equals compares, so equal slides hash
        // alike; a null readMore adds 0.
        var result = id.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + (readMore?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        // Nested content is written inline, not as a separate Parcelable entry, so a reader must
        // rebuild it at this same position.
        image.writeToParcel(dest, flags)
        dest.writeInt(sortOrder)
        // presence marker followed by the optional read-more content
        if (readMore == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        readMore.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "Slide(id=$id, image=$image, sortOrder=$sortOrder, readMore=$readMore)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Slide2> = ParcelCreator(21) as Parcelable.Creator<Slide2>
    }
}
