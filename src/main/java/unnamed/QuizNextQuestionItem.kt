package unnamed

import android.os.Parcel
import android.os.Parcelable

/** An answer that moves the quiz on to its next question. */
object QuizNextQuestionItem : AnswerAction {

    /** A single int, which ParcelCreator(17) reads and drops before handing back this object. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "NextQuestion"

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<QuizNextQuestionItem> = ParcelCreator(17) as Parcelable.Creator<QuizNextQuestionItem>
}
