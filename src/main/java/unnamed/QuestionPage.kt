package unnamed

import kotlinx.parcelize.Parcelize

/** A quiz page that asks [question]; [selectedAnswer] is the answer chosen, null until one is. */
@Parcelize
data class QuestionPage(
    val question: Question,
    val selectedAnswer: Answer5?,
) : QuizPage
