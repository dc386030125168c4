/*
 * Carries an image URL with an optional description, compares and hashes by both fields, and can
 * be written to an Android Parcel, with reading back done through the shared CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ImageContent(
    val url: String,
    val contentDescription: String?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ImageContent) {
            return url == other.url &&
                contentDescription == other.contentDescription
        } else
            return false
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Image(url=$url, contentDescription=$contentDescription)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes url and then contentDescription, so the reading side must take the two strings in
        // this same order.
        dest.writeString(url)
        dest.writeString(contentDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageContent> = ParcelCreator(12) as Parcelable.Creator<ImageContent>
    }
}
