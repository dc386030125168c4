/*
 * Event that carries consent feed data as an article update.
 */
package unnamed

data class ArticleUpdate(val source: ConsentFeedData) : ArticleEvent {
    override fun toString(): String = "ArticleUpdate()"
}
