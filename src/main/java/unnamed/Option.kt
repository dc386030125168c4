/*
 * Parcelable option made of a label, a value and a sort order, compared and hashed by all three
 * fields.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class Option(
        val label: String,
        val value: String,
        val sortOrder: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Option) return false

        if (label != other.label) return false
        if (value != other.value) return false
        if (sortOrder != other.sortOrder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + sortOrder.hashCode()
        return result
    }

    override fun toString(): String {
        return "Option(label=$label, value=$value, sortOrder=$sortOrder)"
    }

    /**
     * Writes label, value and then sortOrder, and the private parcel constructor must read them
     * back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.label)
        parcel.writeString(this.value)
        parcel.writeInt(this.sortOrder)
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null strings read from the parcel become empty strings, so a restored Option never holds a
     * null label or value.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt()
    )

}
