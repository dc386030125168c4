package unnamed

import com.fenvetix.pregnancytracker.R

/** View holder Item for home feed's app calendar page notes in view_holder_home_feed_app_calendar_page_note layout. */
class CalendarPageNoteItem(
  val item: Identifiable2,
  val calendarPage: FeedMetadata,
) : ListItem5(null) {

  override val layoutRes get() = R.layout.view_holder_home_feed_app_calendar_page_note

  /**
   * Every note item shares this one key, so telling two apart rests on isSameItem comparing item
   * and calendarPage.
   */
  override val itemId: Any = R.layout.view_holder_home_feed_app_calendar_page_note

  override fun isSameItem(other: ListItem5) =
    other is CalendarPageNoteItem && this.item == other.item && this.calendarPage == other.calendarPage
}
