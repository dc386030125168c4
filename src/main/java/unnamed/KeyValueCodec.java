package unnamed;

import java.util.List;

public final class KeyValueCodec implements Processor2 {
   public static final KeyValueCodec INSTANCE = new KeyValueCodec();
   public static final List NAMES = kotlin.collections.e.i("key", "value");

   @Override
   public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      KeyValueEntry entry = (KeyValueEntry) value;
      writer.name("key");
      NullableAdapter adapter = Adapters.nullableStringAdapter;
      adapter.dispatch(writer, customScalarAdapters, entry.key);
      writer.name("value");
      adapter.dispatch(writer, customScalarAdapters, entry.value);
   }

   @Override
   public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      String key = null;
      String value = null;

      // Fields may come in any order. A repeated name overwrites the earlier value, and a missing
      // one stays null.
      while(true) {
         int index = reader.selectName(NAMES);
         if (index != 0) {
            // Any index other than 0 or 1 ends the object and returns what was read so far.
            if (index != 1) {
               return new KeyValueEntry(key, value);
            }

            value = (String)Adapters.nullableStringAdapter.process(reader, customScalarAdapters);
         } else {
            key = (String)Adapters.nullableStringAdapter.process(reader, customScalarAdapters);
         }
      }
   }
}
