/*
 * Header row for a content collection, identified by its title and subtitle.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ContentCollectionHeaderItem(val title: String, val subtitle: String?) : ListItem5(null) {
  /**
   * The payload is the layout id, so it is the same for every header item whatever its text.
   */
  override val payload: Any = R.layout.view_holder_content_collection_header
  override fun isSameItem(other: ListItem5) = other is ContentCollectionHeaderItem && title == other.title && subtitle == other.subtitle
  override val layoutRes get() = R.layout.view_holder_content_collection_header
}
