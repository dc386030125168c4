package unnamed

/**
 * Pairs a type name with one slide fragment, compared by value.
 */
data class Slide(
    val __typename: String,
    val afcSlideFragment: AfcSlide
)
