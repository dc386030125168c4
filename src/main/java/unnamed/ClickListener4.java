/*
 * Click listener for a CardViewHolder, where kind chooses what the callback receives. Kind 0
 * passes the bound item's primaryAction and does nothing if the item or that action is null. Any
 * other kind passes item.action, null or not, whenever an item is bound.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickListener4 implements View.OnClickListener {
   public final int kind;
   public final CardViewHolder owner;
   public final Function1 callback;

   public ClickListener4(CardViewHolder owner, Function1 callback, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Function1 callback = this.callback;
      BaseViewHolder holder = this.owner;
      switch (kind) {
         case 0: {
            CardItem item = (CardItem) holder.item;
            if (item != null) {
               Bumpie2 primaryAction = item.primaryAction;
               if (primaryAction != null) {
                  callback.invoke(primaryAction);
               }
            }
            return;
         }
         default: {
            CardItem item = (CardItem) holder.item;
            if (item != null) {
               callback.invoke(item.action);
            }
            return;
         }
      }
   }
}
