/*
 * Describes one author header row in a list: who wrote the article, who reviewed it, whether it is
 * featured and its timestamp. It also supplies the row's layout, a same-item check and a payload
 * string.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ArticleAuthorHeaderItem(
    val author: Person?,
    val reviewer: ReviewerInfo?,
    val isFeatured: Boolean,
    val timestamp: Long?,
    items: List<ListItem5>?
) : ListItem5(items) {
    /**
     * Joins the author id, the reviewer's inner reviewer id and the timestamp with colons, and a
     * missing part prints as null. For example, an author with id 7, no reviewer and timestamp
     * 1700 give "7:null:1700". The isFeatured flag is not part of this key.
     */
    val payloadKey: String = "${author?.id}:${reviewer?.reviewer?.id}:$timestamp"

    override fun isSameItem(other: ListItem5): Boolean {
        if (other !is ArticleAuthorHeaderItem) return false
        return author == other.author &&
                reviewer == other.reviewer &&
                isFeatured == other.isFeatured &&
                timestamp == other.timestamp
    }

    override val layoutRes: Int get() {
        return R.layout.view_holder_article_author_header_item
    }

    override val payload: Any? get() {
        return payloadKey
    }
}
