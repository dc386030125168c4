package unnamed;

import com.apollographql.apollo.exception.ApolloGraphQLException;

import java.util.ArrayList;
import java.util.List;

public final class AddAppDataEventsAdapter implements Processor2 {
   public static final AddAppDataEventsAdapter INSTANCE = new AddAppDataEventsAdapter();
   public static final List FIELD_NAMES = kotlin.collections.d.c("addAppDataEvents");

   @Override
   public final void dispatch(JsonWriter writer, CustomScalarAdapters apolloAdapters, Object value) {
      DataLoader data = (DataLoader)value;
      writer.name("addAppDataEvents");
      Processor2 eventAdapter = AppDataEventAdapter.INSTANCE;
      AdConfigHelper helper = Adapters.helper;
      Iterable events = data.events;
      writer.beginArray();
      // Each event gets its own JSON object, opened and closed here around the event adapter's
      // fields.
      for (Object event : events) {
         writer.beginObject();
         eventAdapter.dispatch(writer, apolloAdapters, event);
         writer.endObject();
      }
      writer.endArray();
   }

   @Override
   public final Object process(JsonReader2 reader, CustomScalarAdapters apolloAdapters) {
      ArrayList events = null;
      // Only the one known field is read. If it repeats, the last array wins.
      while (reader.selectName(FIELD_NAMES) == 0) {
         AppDataEventAdapter eventAdapter = AppDataEventAdapter.INSTANCE;
         AdConfigHelper helper = Adapters.helper;
         ObjectAdapter objectAdapter = new ObjectAdapter(eventAdapter, false);
         reader.beginArray();
         events = new ArrayList<>();

         try {
            while(reader.hasNext()) {
               events.add(objectAdapter.process(reader, apolloAdapters));
            }

            reader.endArray();
         } catch (ApolloGraphQLException e) {
            while(reader.hasNext()) {
               reader.skipValue();
            }

            reader.endArray();
            throw e;
         }
      }

      // A missing field is reported instead of producing an empty loader.
      if (events != null) {
         return new DataLoader(events);
      } else {
         JsonUtils.missingField(reader, "addAppDataEvents");
         throw null;
      }
   }
}
