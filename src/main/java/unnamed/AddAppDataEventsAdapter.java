/*
 * Writes and parses a JSON object whose only field is addAppDataEvents, a list of events. Each
 * event goes through AppDataEventAdapter. toJson writes the name, then an array in which every
 * element is wrapped in beginObject and endObject around the element adapter's output. fromJson
 * gathers the list while selectName matches that field and wraps it in a DataLoader. If the field
 * never appears, it reports it as missing instead of returning.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.ArrayList;
import java.util.List;

public final class AddAppDataEventsAdapter implements Adapter {
   public static final AddAppDataEventsAdapter INSTANCE = new AddAppDataEventsAdapter();
   public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("addAppDataEvents");

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters apolloAdapters, Object value) throws java.io.IOException {
      // The value must be a DataLoader; its events are written in iteration order.
      DataLoader data = (DataLoader)value;
      writer.name("addAppDataEvents");
      Adapter eventAdapter = AppDataEventAdapter.INSTANCE;
      AdConfigHelper helper = Adapters.helper;
      Iterable events = data.events;
      writer.beginArray();
      for (Object event : events) {
         writer.beginObject();
         eventAdapter.toJson(writer, apolloAdapters, event);
         writer.endObject();
      }
      writer.endArray();
   }

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters apolloAdapters) throws java.io.IOException {
      ArrayList events = null;
      // The loop runs only while selectName returns 0, the index of addAppDataEvents; any other
      // result ends it.
      while (reader.selectName(FIELD_NAMES) == 0) {
         AppDataEventAdapter eventAdapter = AppDataEventAdapter.INSTANCE;
         AdConfigHelper helper = Adapters.helper;
         ObjectAdapter objectAdapter = new ObjectAdapter(eventAdapter, false);
         reader.beginArray();
         // A repeated key starts a fresh list, so the last occurrence wins.
         events = new ArrayList<>();

         try {
            while(reader.hasNext()) {
               events.add(objectAdapter.fromJson(reader, apolloAdapters));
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

      if (events != null) {
         return new DataLoader(events);
      } else {
         ApolloAssertions.missingField(reader, "addAppDataEvents");
         // Ends the method abruptly if missingField returns normally, so no null DataLoader is
         // produced.
         throw null;
      }
   }
}
