/*
 * Holds one quiz answer (the question, the chosen answer and a description) as a QuizPage that can
 * be written into a Parcel.
 */
package unnamed

import android.os.Parcel

data class Answer2(
    val question: Question,
    val selectedAnswer: Answer5,
    val answerDescription: String
) : QuizPage {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints as Answer(...), without the 2 in the class name.
     */
    override fun toString(): String =
        "Answer(question=$question, selectedAnswer=$selectedAnswer, answerDescription=$answerDescription)"

    /**
     * Parcel data is read back by position, so whatever reads this must take question,
     * selectedAnswer, then answerDescription in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(question, flags)
        dest.writeParcelable(selectedAnswer, flags)
        dest.writeString(answerDescription)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreatorSwitch(16)
    }
}
