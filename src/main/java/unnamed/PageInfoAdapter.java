/*
 * Converts a PageInfo, made of a nullable endCursor and a required boolean hasNextPage, to and
 * from JSON using the library's nullable-string and boolean adapters. INSTANCE is the shared
 * instance, and fieldNames holds the names in the index order that fromJson relies on.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class PageInfoAdapter implements Adapter {
  public static final PageInfoAdapter INSTANCE = new PageInfoAdapter();
  public static final List fieldNames = kotlin.collections.CollectionsKt.listOf(new String[]{"endCursor", "hasNextPage"});

  @Override
  public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws java.io.IOException {
    PageInfo pageInfo = (PageInfo) obj;
    jsonWriter.getClass();
    customScalarAdapters.getClass();
    pageInfo.getClass();
    jsonWriter.name("endCursor");
    Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, pageInfo.getEndCursor());
    jsonWriter.name("hasNextPage");
    Adapters.BooleanAdapter.toJson(jsonWriter, customScalarAdapters, pageInfo.getHasNextPage());
  }

  @Override
  public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    jsonReader.getClass();
    customScalarAdapters.getClass();
    java.lang.String endCursor = null;
    Boolean hasNextPage = null;
    while (true) {
      // selectName's result picks the field: 0 reads endCursor, 1 reads hasNextPage, and any other
      // result ends the loop.
      int index = jsonReader.selectName(fieldNames);
      if (index != 0) {
        if (index != 1) {
          // endCursor may stay null, but hasNextPage must have been read. For example,
          // {"hasNextPage":true} yields PageInfo(null, true), while an object without it reaches
          // missingField and yields no PageInfo.
          if (hasNextPage != null) {
            return new PageInfo(endCursor, hasNextPage);
          }
          ApolloAssertions.missingField(jsonReader, "hasNextPage");
          throw null;
        }
        hasNextPage = Adapters.BooleanAdapter.fromJson(jsonReader, customScalarAdapters);
      } else {
        endCursor = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
      }
    }
  }
}
