/*
 * Wraps a slide fragment together with its type name string.
 */
package unnamed

data class Slide3(
    val __typename: String,
    val afcSlideFragment: AfcSlide
)
