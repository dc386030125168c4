/*
 * List item for a load-more row that uses the loyalty point history load-more layout as both its
 * view type and its payload. Two items count as the same content only when both are LoadMoreItem
 * instances with equal loadMore flags, so flipping the flag marks the row as changed.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class LoadMoreItem extends ListItem5 {
   public final boolean loadMore;
   public final Integer layoutRes;

   public LoadMoreItem(boolean loadMore) {
      super((List)null);
      this.loadMore = loadMore;
      this.layoutRes = Integer.valueOf(R.layout.view_holder_loyalty_point_history_load_more);
   }

   @Override
   public Object getPayload() {
      return this.layoutRes;
   }

   @Override
   public int getViewType() {
      return R.layout.view_holder_loyalty_point_history_load_more;
   }

   @Override
   public boolean isSameContent(ListItem5 other) {
      boolean same;
      if(other instanceof LoadMoreItem && ((LoadMoreItem)other).loadMore == this.loadMore) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }
}
