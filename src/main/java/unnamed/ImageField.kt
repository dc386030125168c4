/*
 * Pairs a typename with an image fragment, and toString prints the pair under the label Image.
 */
package unnamed

data class ImageField(val __typename: String, val image: AfcImageFragment) {

    override fun toString(): String = "Image(__typename=$__typename, afcImageFragment=$image)"
}
