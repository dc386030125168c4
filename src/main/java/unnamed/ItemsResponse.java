/*
 * Response that holds a list of items and a count, with the JSON reader handed to ArgumentBase.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemsResponse extends ArgumentBase {
   public final List items;
   public final int count;

   public ItemsResponse(JsonReader3 jsonResponse, ArrayList items, int count) {
      super(jsonResponse);
      this.items = items;
      this.count = count;
   }
}
