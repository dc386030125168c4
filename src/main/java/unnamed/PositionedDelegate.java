package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Wraps a JsonReader together with a fixed position given at construction.
 */
public final class PositionedDelegate extends ArgumentBase {
   public final int position;

   public PositionedDelegate(JsonReader reader, int position) throws java.io.IOException {
      super(reader);
      this.position = position;
   }
}
