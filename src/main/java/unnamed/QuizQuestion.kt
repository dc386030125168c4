/*
 * Pairs a GraphQL __typename with its quiz question fragment, with equality and hash over both
 * fields.
 */
package unnamed

class QuizQuestion(
  @JvmField
  val __typename: String,
  @JvmField
  val afcQuizQuestionFragment: AfcQuizQuestionFragment,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuizQuestion) return false
    return __typename == other.__typename &&
        afcQuizQuestionFragment == other.afcQuizQuestionFragment
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + afcQuizQuestionFragment.hashCode()
    return result
  }

  /**
   * The text form is labelled Question, not QuizQuestion.
   */
  override fun toString(): String = """Question(__typename=$__typename, afcQuizQuestionFragment=$afcQuizQuestionFragment)"""
}
