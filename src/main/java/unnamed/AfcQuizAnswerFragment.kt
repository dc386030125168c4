/*
 * Answer text, optional description and quiz navigation grouped as one data model.
 */
package unnamed

data class AfcQuizAnswerFragment(
    val text: String,
    val description: String?,
    val navigation: QuizNavigation
) : DataModel
