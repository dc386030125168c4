/*
 * Reads the contentPage response object from JSON: it loops over field names, decodes a matching
 * contentPage field through ContentPage10Adapter, and wraps the result in ContentPageData.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class ContentPageAdapter implements Adapter {
  public static final List RESPONSE_NAMES = kotlin.collections.CollectionsKt.listOf("contentPage");

  public static ContentPageData read(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
    reader.getClass();
    adapterContext.getClass();
    ContentPage10 contentPage10 = null;

    while (true) {
      // Index 0 means the contentPage name matched; any other result ends the loop and builds the
      // data, with contentPage10 still null if the field never came.
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0:
          Adapter adapter = new ObjectAdapter(ContentPage10Adapter.INSTANCE, true);
          Object value;
          // An explicit JSON null is consumed with nextNull and stored as null, not passed to the
          // object adapter.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            value = null;
          } else {
            value = adapter.fromJson(reader, adapterContext);
          }
          contentPage10 = (ContentPage10) value;

          break;

        default:
          return new ContentPageData(contentPage10);

      }
    }
  }
}
