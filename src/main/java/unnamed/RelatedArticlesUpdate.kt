/*
 * Content update carrying related articles; toString leaves the payload out.
 */
package unnamed

data class RelatedArticlesUpdate(val articles: ConsentFeedData) : ContentUpdate {
    override fun toString(): String = "RelatedArticlesUpdate()"
}
