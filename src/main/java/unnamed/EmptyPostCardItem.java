/*
 * List item for an empty post card tied to a GroupCarouselType; two such items match when they
 * hold the same carousel value.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class EmptyPostCardItem extends ListItem5 {

	public final GroupCarouselType item;

  public EmptyPostCardItem(GroupCarouselType item) {
    // No child list is passed to the base, and item must be non-null because getClass() throws on
    // null.
    super((List) null);
    item.getClass();
    this.item = item;
  }

  @Override
  public final boolean isSameItem(ListItem5 other) {
    if (other instanceof EmptyPostCardItem) {
      if (item == ((EmptyPostCardItem) other).item) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final Object getItemId() {
  	// The id and the view type are the same layout resource, so every empty card shares one id.
  	return R.layout.view_holder_native_community_post_card_empty;
  }

  @Override
  public final int getViewType() {
  	return R.layout.view_holder_native_community_post_card_empty;
  }
}
