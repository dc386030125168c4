/*
 * Apollo adapter that writes and reads a KeyValueEntry as the JSON fields key and value, both
 * nullable strings. toJson writes only the two name/value pairs into an object the caller has
 * already opened. fromJson keeps reading fields until selectName returns an index outside NAMES.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class KeyValueCodec implements Adapter {
   public static final KeyValueCodec INSTANCE = new KeyValueCodec();
   public static final List NAMES = kotlin.collections.CollectionsKt.listOf("key", "value");

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
      KeyValueEntry entry = (KeyValueEntry) value;
      writer.name("key");
      NullableAdapter adapter = Adapters.NullableStringAdapter;
      adapter.toJson(writer, customScalarAdapters, entry.key);
      writer.name("value");
      adapter.toJson(writer, customScalarAdapters, entry.value);
   }

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      String key = null;
      String value = null;

      while(true) {
         // Index 0 sets key and 1 sets value, in any order, and a repeated name overwrites the
         // earlier value. Any other result returns the entry, with absent fields left null.
         int index = reader.selectName(NAMES);
         if (index != 0) {
            if (index != 1) {
               return new KeyValueEntry(key, value);
            }

            value = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
         } else {
            key = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
         }
      }
   }
}
