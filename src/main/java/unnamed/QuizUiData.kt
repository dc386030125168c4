/*
 * Pairs a list of quiz pages with one index into that list.
 */
package unnamed

data class QuizUiData(
    val pages: List<QuizPage>,
    val currentPageIndex: Int
)
