/*
 * Holds a quiz pack's typename, its optional quiz and its pack fragment.
 */
package unnamed

data class AfcQuizPackFragment(
  val __typename: String,
  val quiz: QuizNode?,
  val afcPackFragment: AfcPackFragment,
) : DataModel
