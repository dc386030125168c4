/*
 * Pairs a typename with the image fragment it wraps.
 */
package unnamed

data class Thumbnail(val __typename: String, val afcImageFragment: AfcImageFragment)
