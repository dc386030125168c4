package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Writes and reads a ContentPage as one JSON object. It holds __typename together with the fields
 * handled by PollContentPageAdapter.
 */
public final class TypenamedObjectAdapter implements Processor2 {
   public static final List fieldNames;
   public static final TypenamedObjectAdapter INSTANCE;

   static {
      INSTANCE = new TypenamedObjectAdapter();
      fieldNames = CollectionsKt.listOf("__typename");
   }

   @Override
   public void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
      ContentPage contentPage = (ContentPage) value;
      writer.name("__typename");
      Adapters.STRING_ADAPTER.dispatch(writer, customScalarAdapters, contentPage.typename);
      PollContentPageAdapter.dispatch(writer, customScalarAdapters, contentPage.pollContentPage);
   }

   /**
    * The loop keeps reading while selectName returns 0. Any other result ends it, and the poll
    * content is then read from the same reader.
    */
   @Override
   public ContentPage process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      String typename = null;

      while(true) {
         switch(reader.selectName(fieldNames)) {
            case 0: {
               typename = (String)Adapters.STRING_ADAPTER.process(reader, customScalarAdapters);
               break;
            }
            default: {
               reader.endObject();
               PollContentPage pollContentPage = PollContentPageAdapter.process(reader, customScalarAdapters);
               // "throw null" only runs if missingField returns, and it then raises a
               // NullPointerException.
               if (typename == null) {
                  JsonUtils.missingField(reader, "__typename");
                  throw null;
               } else {
                  return new ContentPage(typename, pollContentPage);
               }
            }
         }
      }
   }
}
