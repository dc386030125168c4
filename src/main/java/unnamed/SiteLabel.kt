/*
 * Plain key and value string pair with data-class equality, hashing and copy.
 */
package unnamed

data class SiteLabel(
    val key: String,
    val value: String,
)
