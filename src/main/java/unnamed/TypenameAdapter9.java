/*
 * Converts between JSON and MedicalReviewerInfo, which combines a "__typename" string with
 * person-name fields handled by PersonNameAdapter. Both directions handle the typename here and
 * hand the name fields to PersonNameAdapter. When reading, those fields come from the same JSON
 * object after a rewind.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TypenameAdapter9 implements Adapter {
   public static final TypenameAdapter9 INSTANCE;
   public static final List RESPONSE_NAMES;

   static {
      TypenameAdapter9 instance = new TypenameAdapter9();
      INSTANCE = instance;
      RESPONSE_NAMES = CollectionsKt.listOf("__typename");
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters adapters, Object value) throws java.io.IOException {
      MedicalReviewerInfo info = (MedicalReviewerInfo) value;
      writer.getClass();
      adapters.getClass();
      info.getClass();
      // The typename is written first; PersonNameAdapter.write then adds the name fields through
      // the same writer.
      writer.name("__typename");
      Adapters.StringAdapter.toJson(writer, adapters, info.typename);
      List names = PersonNameAdapter.RESPONSE_NAMES;
      PersonNameAdapter.write(writer, adapters, info.personName);
   }

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters adapters) throws java.io.IOException {
      reader.getClass();
      adapters.getClass();

      String typename;
      PersonName personName;
      // Reads "__typename" while selectName returns 0. If the key repeats, the last value wins.
      for(typename = null; reader.selectName(RESPONSE_NAMES) == 0; typename = (String) Adapters.StringAdapter.fromJson(reader, adapters)) {
      }

      // rewind returns the reader to the start of the current object, so PersonNameAdapter can
      // select its own names, including fields this loop passed over.
      reader.rewind();
      personName = PersonNameAdapter.read(reader, adapters);
      // A missing typename goes to ApolloAssertions.missingField, and the throw after it stops the
      // method from returning without one.
      if (typename != null) {
         return new MedicalReviewerInfo(typename, personName);
      } else {
         ApolloAssertions.missingField(reader, "__typename");
         throw null;
      }
   }
}
