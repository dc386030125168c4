/*
 * Pairs a __typename with its AfcStoryPackFragment fields.
 */
package unnamed

data class OnAfcStoryPack(
  val __typename: String,
  val afcStoryPackFragment: AfcStoryPackFragment
)
