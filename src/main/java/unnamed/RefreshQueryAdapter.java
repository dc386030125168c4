/*
 * Converts between JSON and a ViewModelEvent that holds a single boolean field named "refresh",
 * through one shared INSTANCE. toJson writes that one field and fromJson reads it back.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RefreshQueryAdapter implements Adapter {
   public static final RefreshQueryAdapter INSTANCE;
   public static final List RESPONSE_NAMES;

   static {
      RefreshQueryAdapter instance = new RefreshQueryAdapter();
      INSTANCE = instance;
      RESPONSE_NAMES = CollectionsKt.listOf("refresh");
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters adapters, Object value) throws java.io.IOException {
      ViewModelEvent event = (ViewModelEvent) value;
      // The getClass calls make a null argument fail with NullPointerException before anything is
      // written.
      writer.getClass();
      adapters.getClass();
      event.getClass();
      writer.name("refresh");
      Adapters.BooleanAdapter.toJson(writer, adapters, event.value);
   }

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters adapters) throws java.io.IOException {
      reader.getClass();
      adapters.getClass();
      Boolean refresh = null;

      // selectName returns 0 only for "refresh", and the loop ends at any other result. If the key
      // repeats, the last value wins.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         refresh = (Boolean) Adapters.BooleanAdapter.fromJson(reader, adapters);
      }

      // A missing field gives an event built with null rather than an error.
      return new ViewModelEvent(refresh);
   }
}
