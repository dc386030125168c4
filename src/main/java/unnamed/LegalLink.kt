package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A consent's legal text with its links: [text] and the regions of it ([links]: each a link URL
 * with the start and end of the words it covers) that open a legal page. Parcelled as
 * DetachedParcelableCreator kind 6 reads it.
 */
class LegalLink(val text: String, val links: List<ClickableRegion>) : Parcelable {

    override fun describeContents(): Int = 0

    /** The write order must match the creator's: text, then the count and each region. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(links.size)
        for (link in links) {
            link.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegalLink) return false
        return text == other.text && links == other.links
    }

    override fun hashCode(): Int = 31 * text.hashCode() + links.hashCode()

    override fun toString(): String = "LegalLink(text=$text, links=$links)"

    companion object CREATOR : Parcelable.Creator<LegalLink> {
        /** Reads what writeToParcel wrote: the text, the region count, then each region. */
        override fun createFromParcel(parcel: Parcel): LegalLink {
            val text = parcel.readString()!!
            val count = parcel.readInt()
            val links = ArrayList<ClickableRegion>(count)
            repeat(count) { links.add(ClickableRegion.createFromParcel(parcel)) }
            return LegalLink(text, links)
        }

        override fun newArray(size: Int): Array<LegalLink?> = arrayOfNulls(size)
    }
}
