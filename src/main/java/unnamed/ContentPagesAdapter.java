/*
 * Converts a data object holding a list of article pages to and from JSON under the single field
 * contentPages. Each page is delegated to ArticleContentAdapter. Both directions go through one
 * shared INSTANCE, which keeps no state between calls.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.MapJsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the contentPages list field.
 */
public final class ContentPagesAdapter implements Adapter {

  public static final ContentPagesAdapter INSTANCE = new ContentPagesAdapter();

  /**
   * Name list passed to selectName, so a result of 0 means the current field is contentPages.
   */
  public static final List CONTENT_PAGES = kotlin.collections.CollectionsKt.listOf("contentPages");

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    ContentPagesData data = (ContentPagesData) value;
    writer.getClass();
    customScalarAdapters.getClass();
    data.getClass();
    writer.name("contentPages");
    Adapter itemAdapter = ArticleContentAdapter.INSTANCE;
    Iterable pages = data.pages;
    writer.beginArray();
    for (Object page : pages) {
      // Items are buffered into a map writer unless the target already is one.
      if (!(writer instanceof MapJsonWriter)) {
        MapJsonWriter mapWriter = new MapJsonWriter();
        mapWriter.beginObject();
        itemAdapter.toJson(mapWriter, customScalarAdapters, page);
        mapWriter.endObject();
        // The buffered map tree is then copied into the real writer as one plain value.
        Object root = mapWriter.root();
        root.getClass();
        JsonValueWriter.writeAny(writer, root);
        continue;
      }
      writer.beginObject();
      itemAdapter.toJson(writer, customScalarAdapters, page);
      writer.endObject();
    }
    writer.endArray();
  }

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    reader.getClass();
    customScalarAdapters.getClass();
    ArrayList contentPages = null;

    // Loops as long as the next name is contentPages. If the field repeats, each match replaces
    // the list, so the last array read wins.
    while (reader.selectName(CONTENT_PAGES) == 0) {
      ArticleContentAdapter itemAdapter = ArticleContentAdapter.INSTANCE;
      // Each element is read through an ObjectListAdapter that wraps the page adapter and is
      // created with the flag true.
      ObjectListAdapter objectListAdapter = new ObjectListAdapter(itemAdapter, true);
      reader.beginArray();
      contentPages = new ArrayList<>();
      try {
        while (reader.hasNext()) {
          contentPages.add(objectListAdapter.fromJson(reader, customScalarAdapters));
        }
        reader.endArray();
      } catch (ApolloGraphQLException e) {
        // On a GraphQL error, the remaining elements are skipped and the array is closed before
        // rethrowing, so the reader is left past the array.
        while (reader.hasNext()) {
          reader.skipValue();
        }
        reader.endArray();
        throw e;
      }
    }
    // A missing contentPages field is reported through missingField instead of yielding an empty
    // list.
    if (contentPages == null) {
      ApolloAssertions.missingField(reader, "contentPages");
      throw null;
    }
    return new ContentPagesData(contentPages);
  }
}
