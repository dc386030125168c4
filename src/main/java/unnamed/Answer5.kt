/*
 * Carries an answer's text and its next AnswerAction across Android parcels, with value equality
 * on both fields. writeToParcel stores text and then next, and the creator in the companion reads
 * them back.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Pairs an answer text with the AnswerAction it leads to.
 */
class Answer5(@JvmField val text: String, @JvmField val next: AnswerAction) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(next, flags)
    }
    /**
     * Combines the two hashes the usual way, so a text hash of 1 and a next hash of 2 give 1*31+2
     * = 33. It matches equals, which compares the same two fields.
     */
    override fun hashCode(): Int {
        var result: Int = text.hashCode()
        result = (result * 31) + next.hashCode()
        return result
    }
    override fun toString(): String {
        var result: String = "Answer(text="
        result = (result + text)
        result = (result + ", next=")
        result = (result + next)
        result = (result + ")")
        return result
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Answer5) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (next != other.next) {
            return false
        }
        return true
    }
  companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<Answer5> = AnswerParcelableCreator(14) as Parcelable.Creator<Answer5>
  }
}
