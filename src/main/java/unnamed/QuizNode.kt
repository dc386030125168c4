package unnamed

/**
 * The quiz of an AfcQuizPackFragment (its "quiz: quizData { __typename ...AfcQuizDataFragment }"
 * selection): the GraphQL type name and the quiz data fragment's fields.
 */
data class QuizNode(
    val __typename: String,
    val afcQuizDataFragment: AfcQuizData,
)
