package unnamed

import android.os.Parcelable

/**
 * Where a quiz answer leads: on to the next question ([QuizNextQuestionItem]) or to the end of the
 * quiz with a message ([EndMessage]).
 */
sealed interface AnswerAction : Parcelable
