/*
 * A parcelable question with optional text and its answers, written as the text, then the answer
 * count, then each answer.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Question(val text: String?, val answers: List<Answer5>) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<Question> = ParcelCreator(18) as Parcelable.Creator<Question>
    }

    override
    fun describeContents() = 0
    override
    fun writeToParcel(dest: Parcel, flags: Int) {
        // The reading side has to consume the fields in this same order.
        dest.writeString(text)
        // Size followed by each answer written in place
        dest.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(dest, flags)
        }
    }
}
