/*
 * Holds a link string together with a start and an end position, and lets it travel through an
 * Android Parcel. writeToParcel writes link, start and end in that order, and CREATOR reads them
 * back in that same order, so both sides must change together. Equality and hash cover all three
 * fields.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ClickableRegion(val link: String, val start: Int, val end: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(link)
      dest.writeInt(start)
      dest.writeInt(end)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClickableRegion) return false
      if (link != other.link) return false
      if (start != other.start) return false
      if (end != other.end) return false
      return true
    }

    override fun hashCode(): Int {
      // Standard 31-multiplier mix: link's hash first, then start, then end, so swapping start and
      // end gives a different hash.
      var result = link.hashCode()
      result = 31 * result + start.hashCode()
      result = 31 * result + end.hashCode()
      return result
    }

    override fun toString(): String {
      return "ClickableRegion(link=$link, start=$start, end=$end)"
    }

    companion object CREATOR : Parcelable.Creator<ClickableRegion> {
        override fun createFromParcel(parcel: Parcel): ClickableRegion {
            // The arguments are evaluated left to right, which matches the write order; a null
            // string at that spot throws here.
            return ClickableRegion(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ClickableRegion?> {
            return arrayOfNulls(size)
        }
    }
}
