package unnamed;

import java.util.List;

public abstract class GroupStatusParser implements Processor2 {
    public static final List fieldNames = kotlin.collections.e.i(new String[]{"group", "status"});

    public static GroupStatusData read(JsonStreamReader jsonReader, ScalarAdapters scalarAdapters) {
        jsonReader.getClass();
        scalarAdapters.getClass();
        GroupData group = null;
        String status = null;
        while (true) {
            int index = jsonReader.selectName(fieldNames);
            if (index == 0) {
                ObjectAdapter adapter = new ObjectAdapter(GroupAdapter.INSTANCE, true);
                Object value;
                // A JSON null is consumed here instead of being passed to the object adapter.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    value = null;
                } else {
                    value = adapter.fromJson(jsonReader, scalarAdapters);
                }
                group = (GroupData) value;
            } else if (index != 1) {
                return new GroupStatusData(group, status);
            } else {
                status = (String) BuiltInAdapters.nullableString.fromJson(jsonReader, scalarAdapters);
            }
        }
    }
}
