/*
 * Pairs a __typename with an ImageFragment.
 */
package unnamed

import com.fenvetix.pregbaby.graphql.fragment.ImageFragment

data class Image3(
  val __typename: String,
  val imageFragment: ImageFragment
) {

  /**
   * The printed name is "Image", not the class name Image3.
   */
  override fun toString(): String = "Image(__typename=$__typename, imageFragment=$imageFragment)"
}
