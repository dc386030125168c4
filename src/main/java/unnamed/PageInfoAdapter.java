package unnamed;

import java.util.List;

public final class PageInfoAdapter implements Processor2 {
  public static final PageInfoAdapter INSTANCE = new PageInfoAdapter();
  /**
   * selectName returns an index into this list, so 0 means endCursor and 1 means hasNextPage.
   */
  public static final List fieldNames = kotlin.collections.e.i(new String[]{"endCursor", "hasNextPage"});

  @Override
  public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
    PageInfo pageInfo = (PageInfo) obj;
    jsonWriter.getClass();
    customScalarAdapters.getClass();
    pageInfo.getClass();
    // Writes both fields; endCursor may be null.
    jsonWriter.name("endCursor");
    Adapters.nullableStringAdapter.dispatch(jsonWriter, customScalarAdapters, pageInfo.endCursor);
    jsonWriter.name("hasNextPage");
    Adapters.booleanAdapter.dispatch(jsonWriter, customScalarAdapters, pageInfo.hasNextPage);
  }

  @Override
  public final Object process(JsonReader2 jsonReader, CustomScalarAdapters customScalarAdapters) {
    jsonReader.getClass();
    customScalarAdapters.getClass();
    java.lang.String str = null;
    Boolean bool = null;
    while (true) {
      int index = jsonReader.selectName(fieldNames);
      // Any other index ends reading; hasNextPage is then required and endCursor may stay null.
      if (index != 0) {
        if (index != 1) {
          if (bool != null) {
            return new PageInfo(str, bool);
          }
          AdListenerHolder.missingField(jsonReader, "hasNextPage");
          // If missingField returns, throw null raises NullPointerException, so no PageInfo is
          // built without hasNextPage.
          throw null;
        }
        bool = (Boolean) Adapters.booleanAdapter.process(jsonReader, customScalarAdapters);
      } else {
        str = (java.lang.String) Adapters.nullableStringAdapter.process(jsonReader, customScalarAdapters);
      }
    }
  }
}
