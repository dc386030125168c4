package unnamed;

import com.apollographql.apollo.exception.ApolloGraphQLException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the contentPages list field.
 */
public final class ContentPagesAdapter implements Processor2 {

  public static final ContentPagesAdapter INSTANCE = new ContentPagesAdapter();

  public static final List CONTENT_PAGES = kotlin.collections.d.c("contentPages");

  @Override
  public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    ContentPagesData data = (ContentPagesData) value;
    // The getClass() calls reject null arguments before anything is written.
    writer.getClass();
    customScalarAdapters.getClass();
    data.getClass();
    writer.name("contentPages");
    Processor2 itemAdapter = ArticleContentAdapter.INSTANCE;
    BuiltinAdapter builtinAdapter = BuiltinAdapters.DEFAULT;
    Iterable pages = data.pages;
    writer.beginArray();
    for (Object page : pages) {
      // Items are buffered into a map writer unless the target already is one.
      if (!(writer instanceof MapJsonWriter)) {
        MapJsonWriter mapWriter = new MapJsonWriter();
        mapWriter.beginObject();
        itemAdapter.dispatch(mapWriter, customScalarAdapters, page);
        mapWriter.endObject();
        Object root = mapWriter.root();
        root.getClass();
        JsonValueWriter.writeAny(writer, root);
        continue;
      }
      writer.beginObject();
      itemAdapter.dispatch(writer, customScalarAdapters, page);
      writer.endObject();
    }
    writer.endArray();
  }

  @Override
  public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
    reader.getClass();
    customScalarAdapters.getClass();
    ArrayList contentPages = null;

    // The loop runs while the next name matches. If the field repeats, the later list replaces the
    // earlier one.
    while (reader.selectName(CONTENT_PAGES) == 0) {
      ArticleContentAdapter itemAdapter = ArticleContentAdapter.INSTANCE;
      BuiltinAdapter builtinAdapter = BuiltinAdapters.DEFAULT;
      ObjectListAdapter objectListAdapter = new ObjectListAdapter(itemAdapter, true);
      reader.beginArray();
      contentPages = new ArrayList<>();
      try {
        while (reader.hasNext()) {
          contentPages.add(objectListAdapter.process(reader, customScalarAdapters));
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
    // If missingField returns, throw null raises a NullPointerException, so this path never
    // returns normally.
    if (contentPages == null) {
      FieldChecks.missingField(reader, "contentPages");
      throw null;
    }
    return new ContentPagesData(contentPages);
  }
}
