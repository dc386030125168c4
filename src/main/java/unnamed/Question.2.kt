package unnamed

import kotlinx.parcelize.Parcelize

@Parcelize
data class Question(
    val question: QuestionContent,
    val selectedAnswer: Answer5?,
) : QuestionEntry
