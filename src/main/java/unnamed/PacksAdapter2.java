/*
 * Converts the packs field of an AfcDiscoverFeed to and from JSON with Apollo adapters. Each pack
 * is an object handled by TypenameAdapter. Reading requires the packs field, and writing emits it
 * as an array of objects.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.MapJsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.ArrayList;
import java.util.List;

public final class PacksAdapter2 implements Adapter {

  public static final PacksAdapter2 INSTANCE = new PacksAdapter2();
  public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("packs");

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    List packs = null;
    // The loop continues only while the next name is packs, and a repeated packs key replaces the
    // earlier list.
    while (reader.selectName(FIELD_NAMES) == 0) {
      ObjectAdapter adapter = new ObjectAdapter(TypenameAdapter.INSTANCE, true);
      reader.beginArray();
      packs = new ArrayList();
      try {
	      while (reader.hasNext()) {
	        packs.add(adapter.fromJson(reader, customScalarAdapters));
	      }
	      reader.endArray();
	    } catch (ApolloGraphQLException e) {
	      while (reader.hasNext()) {
	        reader.skipValue();
	      }
	      reader.endArray();
	      throw e;
	    }
    }
    // A missing packs field is reported through missingField; if that call returns, throw null
    // raises a NullPointerException.
    if (packs == null) {
      ApolloAssertions.missingField(reader, "packs");
      throw null;
    }
    return new AfcDiscoverFeed((ArrayList<Object>) packs);
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    AfcDiscoverFeed feed = (AfcDiscoverFeed) value;
    // A null writer, adapters object or value fails here with NullPointerException through
    // getClass().
    writer.getClass();
    customScalarAdapters.getClass();
    feed.getClass();

    writer.name("packs");
    Adapter adapter = TypenameAdapter.INSTANCE;
    Iterable packs = feed.getPacks();
    writer.beginArray();
    for (Object selection : packs) {
      // Writers that are not buffering get each element built as an object in a
      // MapJsonWriter first. The buffered root is then copied across with writeAny.
      if (!(writer instanceof MapJsonWriter)) {
        // Write the object into a buffer first, then copy the buffered value to the writer
        MapJsonWriter bufferedWriter = new MapJsonWriter();
        bufferedWriter.beginObject();
        adapter.toJson(bufferedWriter, customScalarAdapters, selection);
        bufferedWriter.endObject();
        Object root = bufferedWriter.root();
        root.getClass();
        CoroutineLauncher.writeAny(writer, root);
        continue;
      }
      // A MapJsonWriter target takes each object directly, without the buffer copy.
      writer.beginObject();
      adapter.toJson(writer, customScalarAdapters, selection);
      writer.endObject();
    }
    writer.endArray();
  }
}
