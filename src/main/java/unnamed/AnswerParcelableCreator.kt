package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads an [Answer5] back from a parcel: its text, then the [AnswerAction] it leads to, in the order
 * Answer5.writeToParcel writes them. [kind] is the creator number Answer5 asks for (14).
 */
class AnswerParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Answer5> {
    override fun createFromParcel(parcel: Parcel): Answer5 {
        val text = parcel.readString()!!
        val next = parcel.readParcelable<AnswerAction>(Answer5::class.java.classLoader)!!
        return Answer5(text, next)
    }

    override fun newArray(size: Int): Array<Answer5?> = arrayOfNulls(size)
}
