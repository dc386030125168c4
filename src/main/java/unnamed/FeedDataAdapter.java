/*
 * Converts a ContentFeed to and from JSON with four fields: three nullable strings and a nullable
 * list of feed results. Each result goes through FeedResultAdapter inside an ObjectAdapter inside
 * a ListAdapter. toJson writes the fields in a fixed order. fromJson accepts them in any order,
 * keeps the last value seen for each, and leaves absent ones null.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class FeedDataAdapter implements Adapter {
   public static final FeedDataAdapter INSTANCE = new FeedDataAdapter();
   public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"feedName", "displayName", "description", "feedResults"});

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters apolloAdapters, Object value) throws java.io.IOException {
      ContentFeed feed = (ContentFeed)value;
      writer.name("feedName");
      Builder nullableStringAdapter = Adapters.NullableStringAdapter;
      nullableStringAdapter.toJson(writer, apolloAdapters, feed.feedName);
      writer.name("displayName");
      nullableStringAdapter.toJson(writer, apolloAdapters, feed.displayName);
      writer.name("description");
      nullableStringAdapter.toJson(writer, apolloAdapters, feed.description);
      writer.name("feedResults");
      FeedResultAdapter resultAdapter = FeedResultAdapter.INSTANCE;
      ObjectAdapter objectAdapter = new ObjectAdapter(resultAdapter, false);
      Adapter listAdapter = new ListAdapter(objectAdapter);
      List feedResults = feed.feedResults;
      // A null list is written as an explicit JSON null, so the list adapter is never handed null.
      if (feedResults == null) {
         writer.nullValue();
         return;
      }

      listAdapter.toJson(writer, apolloAdapters, feedResults);
   }

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters apolloAdapters) throws java.io.IOException {
      String feedName = null;
      String displayName = null;
      String description = null;
      List feedResults = null;

      while(true) {
         // selectName gives the key's index in FIELD_NAMES; any index outside 0 to 3 ends the loop
         // and builds the ContentFeed from what was gathered.
         int index = reader.selectName(FIELD_NAMES);
         if (index == 0) {
            // A repeated key overwrites: two feedName entries leave the second value.
            feedName = (String)Adapters.NullableStringAdapter.fromJson(reader, apolloAdapters);
         } else if (index == 1) {
            displayName = (String)Adapters.NullableStringAdapter.fromJson(reader, apolloAdapters);
         } else if (index == 2) {
            description = (String)Adapters.NullableStringAdapter.fromJson(reader, apolloAdapters);
         } else {
            if (index != 3) {
               return new ContentFeed(feedName, displayName, description, feedResults);
            }

            FeedResultAdapter resultAdapter = FeedResultAdapter.INSTANCE;
            AdConfigHelper helper = Adapters.helper;
            Adapter listAdapter = new ListAdapter(new ObjectAdapter(resultAdapter, false));
            Object parsed;
            // A JSON null is skipped and kept as a null list
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               parsed = null;
            } else {
               parsed = listAdapter.fromJson(reader, apolloAdapters);
            }

            // parsed stays null only for a JSON null, which mirrors how toJson writes a null list.
            feedResults = (List)parsed;
         }
      }
   }
}
