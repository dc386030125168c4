/*
 * Holds an image's URL and optional alt text as a data model.
 */
package unnamed

data class AfcImageFragment(val url: String, val altText: String?)
: DataModel
