package unnamed;

import java.util.List;

/**
 * Reads and writes a single userAccountInfo field, which may be null.
 */
public final class UserAccountInfoAdapter implements Processor2 {

    public static final UserAccountInfoAdapter INSTANCE = new UserAccountInfoAdapter();
    public static final List RESPONSE_NAMES = kotlin.collections.d.c("userAccountInfo");

    @Override
    public final void dispatch(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        UserAccountInfoData value = (UserAccountInfoData) obj;
        writer.name("userAccountInfo");
        UserAccountInfoFieldAdapter fieldAdapter = UserAccountInfoFieldAdapter.INSTANCE;
        DefaultAdapter defaultAdapter = Adapters.DEFAULT;
        BufferedObjectAdapter adapter = new BufferedObjectAdapter(fieldAdapter, true);
        UserAccountInfo userAccountInfo = value.userAccountInfo;
        // The name is already written, so a null account must write an explicit JSON null to keep
        // the output valid.
        if (userAccountInfo == null) {
            writer.nullValue();
            return;
        }
        adapter.dispatch(writer, customScalarAdapters, userAccountInfo);
    }

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        UserAccountInfo userAccountInfo = null;
        // The loop ends when selectName returns anything but 0. If the key repeats, the last value
        // wins. If it is missing, the data holds null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            UserAccountInfoFieldAdapter fieldAdapter = UserAccountInfoFieldAdapter.INSTANCE;
            DefaultAdapter defaultAdapter = Adapters.DEFAULT;
            BufferedObjectAdapter adapter = new BufferedObjectAdapter(fieldAdapter, true);
            Object parsed;
            // A JSON null token is consumed here so the object adapter never sees it.
            if (reader.peek() == JsonTokenType.NULL) {
                reader.nextNull();
                parsed = null;
            } else {
                parsed = adapter.process(reader, customScalarAdapters);
            }
            userAccountInfo = (UserAccountInfo) parsed;
        }
        return new UserAccountInfoData(userAccountInfo);
    }
}
