/*
 * Reads and writes the fields date, displayName and pointDelta of an
 * OnLoyaltyPointHistoryOtherEvent using Apollo's String and Int adapters. Both methods are static,
 * so callers use the class directly. read returns a new event once selectName stops matching a
 * known name. toJson writes only the name and value pairs and leaves the enclosing object to its
 * caller.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public abstract class PointEntryAdapter implements Adapter {
    /**
     * Order matters: selectName returns the position in this list, which read maps as 0 to date, 1
     * to displayName and 2 to pointDelta.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"date", "displayName", "pointDelta"});

    public static OnLoyaltyPointHistoryOtherEvent read(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        reader.getClass();
        customScalarAdapters.getClass();
        String date = null;
        String displayName = null;
        Integer pointDelta = null;
        while (true) {
            // Any index other than 0, 1 or 2 ends the loop and triggers the required-field checks.
            // A name read twice keeps its last value.
            int index = reader.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // All three fields are required and are checked in the order date,
                        // displayName, pointDelta. missingField reports the first one absent, and
                        // if it returns, throw null raises a NullPointerException.
                        if (date == null) {
                            ApolloAssertions.missingField(reader, "date");
                            throw null;
                        }
                        if (displayName == null) {
                            ApolloAssertions.missingField(reader, "displayName");
                            throw null;
                        }
                        if (pointDelta == null) {
                            ApolloAssertions.missingField(reader, "pointDelta");
                            throw null;
                        }
                        return new OnLoyaltyPointHistoryOtherEvent(date, displayName, pointDelta);
                    }
                    pointDelta = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                }
                displayName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            date = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    public static void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, OnLoyaltyPointHistoryOtherEvent loyaltyPointHistoryOtherEvent) throws java.io.IOException {
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        loyaltyPointHistoryOtherEvent.getClass();
        // Fields are written in a fixed order, whatever order they were read in.
        jsonWriter.name("date");
        com.apollographql.apollo3.api.Adapter<String> adConfigHelper = Adapters.StringAdapter;
        adConfigHelper.toJson(jsonWriter, customScalarAdapters, loyaltyPointHistoryOtherEvent.getDate());
        jsonWriter.name("displayName");
        adConfigHelper.toJson(jsonWriter, customScalarAdapters, loyaltyPointHistoryOtherEvent.getDisplayName());
        jsonWriter.name("pointDelta");
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, loyaltyPointHistoryOtherEvent.getPointDelta());
    }
}
