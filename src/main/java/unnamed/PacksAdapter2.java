package unnamed;

import com.apollographql.apollo.exception.ApolloGraphQLException;

import java.util.ArrayList;
import java.util.List;

public final class PacksAdapter2 implements Processor2 {

  public static final PacksAdapter2 INSTANCE = new PacksAdapter2();
  public static final List FIELD_NAMES = kotlin.collections.d.c("packs");

  @Override
  public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    List packs = null;
    while (reader.selectName(FIELD_NAMES) == 0) {
      ObjectAdapter adapter = new ObjectAdapter(TypenameAdapter.INSTANCE, true);
      reader.beginArray();
      packs = new ArrayList();
      try {
	      while (reader.hasNext()) {
	        packs.add(adapter.process(reader, customScalarAdapters));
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
    if (packs == null) {
      AdListenerHolder.missingField(reader, "packs");
      // Reached only if missingField returns. Throwing null then raises a NullPointerException.
      throw null;
    }
    return new AfcDiscoverFeed(packs);
  }

  @Override
  public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    AfcDiscoverFeed feed = (AfcDiscoverFeed) value;
    // These getClass calls fail fast with a NullPointerException on null arguments.
    writer.getClass();
    customScalarAdapters.getClass();
    feed.getClass();

    writer.name("packs");
    Processor2 adapter = TypenameAdapter.INSTANCE;
    Iterable packs = feed.packs;
    writer.beginArray();
    for (Object selection : packs) {
      // Writers that are not buffering get each element built as an object in a
      // BufferingJsonWriter first. The buffered root is then copied across with writeAny.
      if (!(writer instanceof BufferingJsonWriter)) {
        // Write the object into a buffer first, then copy the buffered value to the writer
        BufferingJsonWriter bufferedWriter = new BufferingJsonWriter();
        bufferedWriter.beginObject();
        adapter.dispatch(bufferedWriter, customScalarAdapters, selection);
        bufferedWriter.endObject();
        Object root = bufferedWriter.root();
        root.getClass();
        CoroutineLauncher.writeAny(writer, root);
        continue;
      }
      writer.beginObject();
      adapter.dispatch(writer, customScalarAdapters, selection);
      writer.endObject();
    }
    writer.endArray();
  }
}
