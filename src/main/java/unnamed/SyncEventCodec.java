/*
 * Reads a CalendarDataEvent from a JSON object whose fields can come in any order. read loops on
 * selectName over NAMES, storing each field with a non-null or nullable Apollo adapter. The first
 * result outside NAMES ends the object; the required fields are then checked and the event is
 * built.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class SyncEventCodec implements Adapter {
   /**
    * Order matters: the index selectName returns maps to the cases below, so inserting a name
    * shifts every later case.
    */
   public static final List NAMES = kotlin.collections.CollectionsKt.listOf("userUid", "childId", "eventUid", "eventSubType", "targetDate", "createDate", "updateDate", "deleteDate", "payload");

   public static CalendarDataEvent read(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
      Double createDate = null;
      String userUid = null;
      String childId = null;
      String eventUid = null;
      String eventSubType = null;
      Double targetDate = null;
      Double updateDate = null;
      Double deleteDate = null;
      String payload = null;

      while(true) {
         // A repeated field overwrites the earlier value, and a field that never appears stays
         // null.
         switch(reader.selectName(NAMES)) {
         case 0:
            userUid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 1:
            childId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 2:
            eventUid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 3:
            eventSubType = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 4:
            targetDate = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 5:
            createDate = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 6:
            updateDate = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 7:
            deleteDate = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
            break;
         case 8:
            payload = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            break;
         default:
            // userUid, eventUid, eventSubType, createDate and updateDate are required and are
            // checked in that order, so only the first missing one is reported. With eventUid and
            // createDate both absent, missingField names eventUid. childId, targetDate, deleteDate
            // and payload may stay null.
            if (userUid == null) {
               ApolloAssertions.missingField(reader, "userUid");
               throw null;
            }

            if (eventUid != null) {
               if (eventSubType != null) {
                  if (createDate != null) {
                     // createDate and updateDate are unboxed to double only after their null
                     // checks. targetDate and deleteDate stay boxed so they can be null.
                     double createValue = createDate;
                     if (updateDate != null) {
                        double updateValue = updateDate;
                        return new CalendarDataEvent(userUid, childId, eventUid, eventSubType, targetDate, createValue, updateValue, deleteDate, payload);
                     }

                     ApolloAssertions.missingField(reader, "updateDate");
                     throw null;
                  }

                  ApolloAssertions.missingField(reader, "createDate");
                  throw null;
               }

               ApolloAssertions.missingField(reader, "eventSubType");
               throw null;
            }

            ApolloAssertions.missingField(reader, "eventUid");
            throw null;
         }
      }
   }
}
