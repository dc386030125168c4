package unnamed

import com.fenvetix.pregnancytracker.R

/** Row item for the app calendar page's promotion, in the view_holder_home_feed_calendar_promotion layout. */
class PromotionViewHolder(
  val promotion: PromotionPage,
) : ListItem5(null) {

  override val layoutRes get() = R.layout.view_holder_home_feed_calendar_promotion

  /** A page has at most one promotion row, so the layout is the row's key. */
  override val itemId: Any = R.layout.view_holder_home_feed_calendar_promotion

  override fun isSameItem(other: ListItem5) =
    other is PromotionViewHolder && this.promotion == other.promotion
}
