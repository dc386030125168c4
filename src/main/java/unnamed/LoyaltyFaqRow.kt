package unnamed

import com.fenvetix.pregnancytracker.R
import model.FaqContent

/**
 * One question of the loyalty FAQ list (view_holder_loyalty_faq_expandable): its [title] and [id]
 * (both null for parts shown without a question), whether it is open, its answer parts, and what
 * the list shows for this member ([parts] are the answer texts and links).
 */
class LoyaltyFaqRow(
    @JvmField val title: String?,
    @JvmField val id: String?,
    @JvmField val expanded: Boolean,
    @JvmField val parts: List<FaqContent.FaqItem>,
    @JvmField val isMember: Boolean,
    @JvmField val showLinks: Boolean,
    @JvmField val showPoints: Boolean,
) : ListItem5(null) {

    override val layoutRes: Int get() = R.layout.view_holder_loyalty_faq_expandable

    /** Rows with a question are keyed by its id; the others by their parts. */
    override val itemId: Any get() = id ?: parts

    override fun isSameContent(other: ListItem5): Boolean =
        other is LoyaltyFaqRow && title == other.title && id == other.id && expanded == other.expanded &&
            parts == other.parts && isMember == other.isMember && showLinks == other.showLinks &&
            showPoints == other.showPoints
}
