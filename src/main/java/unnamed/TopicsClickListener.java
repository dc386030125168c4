/*
 * Click handler that reads the holder's current item at click time. If the item and its content
 * collection are both present, it passes the collection to the callback. Mode 0 reports the
 * update-topics button and any other mode the filter icon. When either is null the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class TopicsClickListener implements View.OnClickListener {
   public final Function2 callback;
   public final HomefeedModuleViewHolder host;
   public final int mode;

   public TopicsClickListener(HomefeedModuleViewHolder host, Function2 callback, int mode) {
      this.mode = mode;
      this.host = host;
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      Function2 callback = this.callback;
      BaseViewHolder host = this.host;
      switch(mode) {
         case 0: {
            // Read on each click rather than at construction, so a rebound holder reports its new
            // item.
            SelectedTopicsItem data = (SelectedTopicsItem)host.item;
            if(data != null) {
               ContentCollectionData collection = data.collection;
               if(collection != null) {
                  callback.invoke(collection, TopicsClickTarget.UpdateTopicsButton);
               }
            }
            break;
         }
         default: {
            SelectedTopicsItem data = (SelectedTopicsItem)host.item;
            if(data != null) {
               ContentCollectionData collection = data.collection;
               if(collection != null) {
                  callback.invoke(collection, TopicsClickTarget.FilterIcon);
               }
            }
         }
      }

   }
}
