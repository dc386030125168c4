package unnamed;

import java.util.List;

/**
 * Reads and writes one ContentFeed as a JSON object with four fields. The feedResults list is
 * written as a nullable list of feed-result objects.
 */
public final class FeedDataAdapter implements Processor2 {
   public static final FeedDataAdapter INSTANCE = new FeedDataAdapter();
   /**
    * The order must match the branches in process: selectName returns the position of the name in
    * this list, from 0 to 3.
    */
   public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{"feedName", "displayName", "description", "feedResults"});

   @Override
   public final void dispatch(JsonWriter writer, CustomScalarAdapters apolloAdapters, Object value) {
      ContentFeed feed = (ContentFeed)value;
      writer.name("feedName");
      Builder nullableStringAdapter = Adapters.nullableString;
      nullableStringAdapter.dispatch(writer, apolloAdapters, feed.feedName);
      writer.name("displayName");
      nullableStringAdapter.dispatch(writer, apolloAdapters, feed.displayName);
      writer.name("description");
      nullableStringAdapter.dispatch(writer, apolloAdapters, feed.description);
      writer.name("feedResults");
      FeedResultAdapter resultAdapter = FeedResultAdapter.INSTANCE;
      ObjectAdapter objectAdapter = new ObjectAdapter(resultAdapter, false);
      ListOrNullAdapter listAdapter = new ListOrNullAdapter(objectAdapter, 0);
      List feedResults = feed.feedResults;
      // A null list is written as a JSON null. The list adapter is used only when a list is
      // present.
      if (feedResults == null) {
         writer.nullValue();
         return;
      }

      listAdapter.dispatch(writer, apolloAdapters, feedResults);
   }

   @Override
   public final Object process(JsonReader2 reader, CustomScalarAdapters apolloAdapters) {
      String feedName = null;
      String displayName = null;
      String description = null;
      List feedResults = null;

      while(true) {
         // Any index outside 0 to 3 ends the read. Fields that were never seen stay null in the
         // built feed.
         int index = reader.selectName(FIELD_NAMES);
         if (index == 0) {
            feedName = (String)Adapters.nullableString.process(reader, apolloAdapters);
         } else if (index == 1) {
            displayName = (String)Adapters.nullableString.process(reader, apolloAdapters);
         } else if (index == 2) {
            description = (String)Adapters.nullableString.process(reader, apolloAdapters);
         } else {
            if (index != 3) {
               return new ContentFeed(feedName, displayName, description, feedResults);
            }

            FeedResultAdapter resultAdapter = FeedResultAdapter.INSTANCE;
            AdConfigHelper helper = Adapters.helper;
            // This adapter is built each time feedResults appears. A repeated field replaces the
            // earlier list.
            ListOrNullAdapter listAdapter = new ListOrNullAdapter(new ObjectAdapter(resultAdapter, false), 0);
            Object parsed;
            // A JSON null is skipped and kept as a null list
            if (reader.peek() == JsonToken2.NULL) {
               reader.skipValue();
               parsed = null;
            } else {
               parsed = listAdapter.process(reader, apolloAdapters);
            }

            feedResults = (List)parsed;
         }
      }
   }
}
