/*
 * Carries a story pack's type name, optional read-more value, nullable slides and pack fragment.
 */
package unnamed

data class AfcStoryPackFragment(
    val __typename: String,
    val readMore: ReadMore2?,
    val slides: List<Any?>?,
    val afcPackFragment: AfcPackFragment
) : DataModel
