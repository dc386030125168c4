/*
 * Pairs a typename string with an AfcQuizAnswerFragment as a value.
 */
package unnamed

data class Answer3(val typename: String, val afcQuizAnswerFragment: AfcQuizAnswerFragment) {
  public override fun toString(): String = ("Answer(__typename=" + typename +
      ", afcQuizAnswerFragment=" + afcQuizAnswerFragment + ")")
}
