/*
 * Reads a JSON object with the fields "group" and "status" into a GroupStatusData with Apollo's
 * streaming reader. Each field name is matched by position in fieldNames. The loop keeps reading
 * until the reader reports a name outside that list, then builds the result from whatever it has
 * read.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class GroupStatusParser implements Adapter {
    /**
     * The order matters: selectName returns 0 for "group" and 1 for "status", and the branches
     * below depend on those indexes.
     */
    public static final List fieldNames = kotlin.collections.CollectionsKt.listOf(new String[]{"group", "status"});

    public static GroupStatusData read(JsonReader jsonReader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        jsonReader.getClass();
        scalarAdapters.getClass();
        GroupData group = null;
        String status = null;
        while (true) {
            // For an object such as {"status":"open"}, this returns 1 and status becomes "open";
            // the next call returns another index, so the loop exits and group stays null.
            int index = jsonReader.selectName(fieldNames);
            if (index == 0) {
                ObjectAdapter adapter = new ObjectAdapter(GroupAdapter.INSTANCE, true);
                Object value;
                // A JSON null is consumed here instead of being passed to the object adapter.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    value = null;
                } else {
                    value = adapter.fromJson(jsonReader, scalarAdapters);
                }
                group = (GroupData) value;
            } else if (index != 1) {
                return new GroupStatusData(group, status);
            } else {
                status = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, scalarAdapters);
            }
        }
    }
}
