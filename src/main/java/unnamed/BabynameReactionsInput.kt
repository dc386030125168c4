package unnamed

/**
 * Only filters is required; the other fields default to AbsentOptional.
 */
data class BabynameReactionsInput(
    val after: Optional2 = AbsentOptional,
    val first: Optional2 = AbsentOptional,
    val filters: Optional2,
    val sort: Optional2 = AbsentOptional,
)
