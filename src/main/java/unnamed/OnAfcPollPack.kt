package unnamed

/**
 * Pairs the reported type name with the fragment it wraps.
 */
data class OnAfcPollPack(
    val __typename: String,
    val afcPollPackFragment: AfcPollPackFragment,
)
