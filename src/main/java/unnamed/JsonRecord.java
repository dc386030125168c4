package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
/**
 * Adds no state of its own; everything comes from the props passed to ArgumentBase.
 */
public final class JsonRecord extends ArgumentBase {
   public JsonRecord(JsonReader props) throws java.io.IOException {
      super(props);
   }
}
