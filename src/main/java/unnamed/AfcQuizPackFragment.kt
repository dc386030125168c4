package unnamed

/**
 * quiz may be null, while afcPackFragment is always present.
 */
data class AfcQuizPackFragment(
  val __typename: String,
  val quiz: Quiz?,
  val afcPackFragment: AfcPackFragment,
) : DataModel
