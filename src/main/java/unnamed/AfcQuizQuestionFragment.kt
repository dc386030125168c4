package unnamed

/**
 * The AFC quiz question fragment ("fragment AfcQuizQuestionFragment on AfcQuizQuestion { text
 * answers { __typename ...AfcQuizAnswerFragment } }", the quiz pack's questions): the question's
 * text and its answers.
 */
data class AfcQuizQuestionFragment(
    val text: String,
    val answers: List<Answer3>?,
) : DataModel
