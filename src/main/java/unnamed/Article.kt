/*
 * Holds one article's type, URL, title and an optional description.
 */
package unnamed

data class Article (
        val type: String,
        val url: String,
        val title: CharSequence,
        val description: CharSequence?,
)
