/*
 * A read-more link with optional text and a required url.
 */
package unnamed

data class AfcReadMore(val text: String?, val url: String) : DataModel {
    override fun toString(): String = "AfcReadMoreFragment(text=$text, url=$url)"
}
