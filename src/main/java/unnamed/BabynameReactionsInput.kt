package unnamed

/**
 * Only filters is required; the other fields default to absent. filters is the filters input
 * object and sort the list of sort inputs.
 */
data class BabynameReactionsInput(
    val after: Optional2<String?> = Optional2.Absent,
    val first: Optional2<Int?> = Optional2.Absent,
    val filters: Optional2<Any?>,
    val sort: Optional2<List<Any?>?> = Optional2.Absent,
)
