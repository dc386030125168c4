package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * One related-content row as ItemViewHolder2 binds it: the card's [content] (title, description,
 * image), the [value] a tap on the row hands to the row's click callback, and whether a divider
 * strip follows the row (RelatedArticlesDecoration draws it and reserves its height).
 */
class ContentItem3(
    @JvmField val content: CardContent,
    @JvmField val value: Any?,
    @JvmField val showDivider: Boolean,
) : ListItem5(null) {

    override val layoutRes: Int get() = R.layout.view_holder_article_related_article

    override val itemId: Any? get() = content

    override fun isSameContent(other: ListItem5): Boolean =
        other is ContentItem3 && content == other.content && value == other.value && showDivider == other.showDivider
}
