package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
import java.util.ArrayList;
import java.util.List;

/**
 * count is stored as given and is not checked against items.size().
 */
public final class ItemsResponse extends ArgumentBase {
   public final List items;
   public final int count;

   public ItemsResponse(JsonReader jsonResponse, ArrayList items, int count) throws java.io.IOException {
      super(jsonResponse);
      this.items = items;
      this.count = count;
   }
}
