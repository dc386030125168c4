package unnamed

import android.os.Parcelable

/**
 * One page of a story quiz: its title page ([Title2]), a question ([QuestionPage]) or the answer
 * given with its explanation ([Answer2]). The quiz keeps its pages in saved state.
 */
interface QuizPage : Parcelable
