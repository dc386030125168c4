package unnamed;

import java.util.List;

public abstract class SyncEventCodec implements Processor2 {
   public static final List NAMES = kotlin.collections.e.i("userUid", "childId", "eventUid", "eventSubType", "targetDate", "createDate", "updateDate", "deleteDate", "payload");

   /**
    * Reads the fields in any order until selectName returns an index outside NAMES.
    */
   public static CalendarDataEvent read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
      // childId, targetDate, deleteDate and payload may stay null. The other five are required.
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
         // A repeated name overwrites the earlier value.
         switch(reader.selectName(NAMES)) {
         case 0:
            userUid = (String)Adapters.stringAdapter.process(reader, customScalarAdapters);
            break;
         case 1:
            childId = (String)Adapters.nullableStringAdapter.process(reader, customScalarAdapters);
            break;
         case 2:
            eventUid = (String)Adapters.stringAdapter.process(reader, customScalarAdapters);
            break;
         case 3:
            eventSubType = (String)Adapters.stringAdapter.process(reader, customScalarAdapters);
            break;
         case 4:
            targetDate = (Double)Adapters.nullableDoubleAdapter.process(reader, customScalarAdapters);
            break;
         case 5:
            createDate = (Double)Adapters.doubleAdapter.process(reader, customScalarAdapters);
            break;
         case 6:
            updateDate = (Double)Adapters.doubleAdapter.process(reader, customScalarAdapters);
            break;
         case 7:
            deleteDate = (Double)Adapters.nullableDoubleAdapter.process(reader, customScalarAdapters);
            break;
         case 8:
            payload = (String)Adapters.nullableStringAdapter.process(reader, customScalarAdapters);
            break;
         default:
            // Required fields are checked in the order userUid, eventUid, eventSubType,
            // createDate, updateDate, so only the first missing one is reported.
            if (userUid == null) {
               JsonUtils.throwMissingField(reader, "userUid");
               // If throwMissingField returns, this still aborts parsing with a
               // NullPointerException rather than building a partial event.
               throw null;
            }

            if (eventUid != null) {
               if (eventSubType != null) {
                  if (createDate != null) {
                     // Both dates are unboxed only after the null checks, so a missing date cannot
                     // fail with an unboxing NullPointerException.
                     double createValue = createDate;
                     if (updateDate != null) {
                        double updateValue = updateDate;
                        return new CalendarDataEvent(userUid, childId, eventUid, eventSubType, targetDate, createValue, updateValue, deleteDate, payload);
                     }

                     JsonUtils.throwMissingField(reader, "updateDate");
                     throw null;
                  }

                  JsonUtils.throwMissingField(reader, "createDate");
                  throw null;
               }

               JsonUtils.throwMissingField(reader, "eventSubType");
               throw null;
            }

            JsonUtils.throwMissingField(reader, "eventUid");
            throw null;
         }
      }
   }
}
