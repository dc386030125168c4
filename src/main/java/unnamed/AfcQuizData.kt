/*
 * Holds the text of a quiz screen, its medical reviewer's link, name and title, and an optional
 * untyped question list, as FragmentData.
 */
package unnamed

/** Represents the quiz data. */
public data class AfcQuizData(
  public val eyebrow: String,
  public val title: String,
  public val body: String,
  public val description: String,
  public val disclaimer: String,
  public val medicalReviewerUrl: String,
  public val medicalReviewerName: String,
  public val medicalReviewerTitle: String,
  public val questions: List<Any>?,
) : FragmentData {
  /**
   * Prints under the prefix AfcQuizDataFragment, not the class name, so this text does not match
   * the default data-class format.
   */
  public override fun toString(): String =
      "AfcQuizDataFragment(eyebrow=$eyebrow, title=$title, body=$body, description=$description, disclaimer=$disclaimer, medicalReviewerUrl=$medicalReviewerUrl, medicalReviewerName=$medicalReviewerName, medicalReviewerTitle=$medicalReviewerTitle, questions=$questions)"
}
