package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Adapter for an object that holds a single boolean "refresh" field.
 */
public final class RefreshQueryAdapter implements JsonAdapter {
   public static final RefreshQueryAdapter INSTANCE;
   public static final List RESPONSE_NAMES;

   static {
      RefreshQueryAdapter instance = new RefreshQueryAdapter();
      INSTANCE = instance;
      RESPONSE_NAMES = CollectionsKt.listOf("refresh");
   }

   @Override
   public final void dispatch(JsonWriter writer, CustomScalarAdapters adapters, Object value) {
      ViewModelEvent event = (ViewModelEvent) value;
      // The getClass calls serve as null checks; a null argument throws NullPointerException here.
      writer.getClass();
      adapters.getClass();
      event.getClass();
      writer.name("refresh");
      Adapters.booleanAdapter.dispatch(writer, adapters, event.value);
   }

   @Override
   public final Object process(JsonReader2 reader, CustomScalarAdapters adapters) {
      reader.getClass();
      adapters.getClass();
      Boolean refresh = null;

      // A repeated "refresh" overwrites the earlier value. An absent one leaves refresh null
      // instead of failing.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
         refresh = (Boolean) Adapters.booleanAdapter.process(reader, adapters);
      }

      return new ViewModelEvent(refresh);
   }
}
