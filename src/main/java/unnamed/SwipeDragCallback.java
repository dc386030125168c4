/*
 * Item-touch callback for a RecyclerView whose rows can be swiped but not reordered: moves and
 * drops are always refused, and long-press drag is off. While a row is drawn, its opacity follows
 * its vertical offset, and the controller's onActiveChanged is told whether the touch is still
 * active. A finished swipe calls onItemSwiped on the same controller.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeDragCallback extends ItemTouchCallback {

   public final SwipeDismissController listener;

   public SwipeDragCallback(SwipeDismissController listener) {
      this.listener = listener;
   }

   @Override
   public final boolean canDropOver(RecyclerView recyclerView, androidx.recyclerview.widget.i current, androidx.recyclerview.widget.i target) {
      recyclerView.getClass();
      current.getClass();
      target.getClass();
      // Refusing every drop target keeps rows from being reordered.
      return false;
   }

   @Override
   public final int getMovementFlags(RecyclerView recyclerView, androidx.recyclerview.widget.i viewHolder) {
      recyclerView.getClass();
      viewHolder.getClass();
      int swipeFlag = ItemTouchCallback.makeFlag(2, 2);
      return ItemTouchCallback.makeFlag(1, 2) | swipeFlag;
   }

   @Override
   public final boolean isLongPressDragEnabled() {
      return false;
   }

   @Override
   public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, androidx.recyclerview.widget.i viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      recyclerView.getClass();
      viewHolder.getClass();
      int height = viewHolder.itemView.getHeight();
      byte tooSmall;
      // A height below 1, as with a view not yet laid out, is treated as 1 so the alpha division
      // never divides by zero.
      if (height < 1) {
         tooSmall = 1;
      } else {
         tooSmall = 0;
      }

      if (tooSmall != 0) {
         height = 1;
      }

      // fade the item out as it moves by its own height, down to half opacity
      float alpha = kotlin.ranges.a.b(1.0F - dY / (float)height, 0.5F, 1.0F);
      // For example, with height 200, a dY of 100 gives 1 - 100/200 = 0.5, and a dY of 40 gives
      // 0.8.
      viewHolder.itemView.setAlpha(alpha);
      super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
      // Runs on every draw call, so the listener is notified repeatedly while the row moves, not
      // only when the active state changes.
      this.listener.onActiveChanged.invoke(isCurrentlyActive);
   }

   @Override
   public final boolean onMove(RecyclerView recyclerView, androidx.recyclerview.widget.i viewHolder, androidx.recyclerview.widget.i target) {
      recyclerView.getClass();
      viewHolder.getClass();
      return false;
   }

   @Override
   public final void onSwiped(androidx.recyclerview.widget.i viewHolder, int direction) {
      viewHolder.getClass();
      this.listener.onItemSwiped.invoke();
   }
}
