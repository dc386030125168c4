/*
 * Reads and writes a ContentPage as one JSON object holding __typename plus the fields of its
 * PollContentPage, which PollContentPageAdapter handles inline in the same object. Writing emits
 * __typename first, then the poll fields. Reading loops while the next name is __typename. At the
 * first other name it rewinds the reader, lets PollContentPageAdapter parse the object again from
 * its start, and then requires that __typename was seen.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TypenamedObjectAdapter implements Adapter {
   /**
    * Index 0 of this list is what selects the case 0 branch in fromJson.
    */
   public static final List fieldNames;
   public static final TypenamedObjectAdapter INSTANCE;

   static {
      INSTANCE = new TypenamedObjectAdapter();
      fieldNames = CollectionsKt.listOf("__typename");
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
      ContentPage contentPage = (ContentPage) value;
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, contentPage.getTypename());
      PollContentPageAdapter.toJson(writer, customScalarAdapters, contentPage.getPollContentPage());
   }

   @Override
   public ContentPage fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      String typename = null;

      while(true) {
         switch(reader.selectName(fieldNames)) {
            case 0: {
               typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
               break;
            }
            default: {
               // Rewinding lets the poll adapter see every field of the object, including the
               // __typename already consumed here.
               reader.rewind();
               PollContentPage pollContentPage = PollContentPageAdapter.fromJson(reader, customScalarAdapters);
               if (typename == null) {
                  ApolloAssertions.missingField(reader, "__typename");
                  throw null;
               } else {
                  return new ContentPage(typename, pollContentPage);
               }
            }
         }
      }
   }
}
