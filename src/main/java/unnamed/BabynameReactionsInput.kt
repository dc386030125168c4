package unnamed

/**
 * Only filters is required; the other fields default to absent. filters is the filters input
 * object and sort the list of sort inputs.
 */
data class BabynameReactionsInput(
    val after: Optional2<String?> = com.apollographql.apollo3.api.Optional.Absent,
    val first: Optional2<Int?> = com.apollographql.apollo3.api.Optional.Absent,
    val filters: Optional2<Any?>,
    val sort: Optional2<List<Any?>?> = com.apollographql.apollo3.api.Optional.Absent,
)
