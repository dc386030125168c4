package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserAccountInfoAdapter3 implements Processor2 {

    public static final UserAccountInfoAdapter3 INSTANCE = new UserAccountInfoAdapter3();

    public static final List FIELD_NAMES = CollectionsKt.listOf("userAccountInfoV2");

    @Override
    public final void dispatch(JsonOutput writer, ScalarAdapterRegistry customScalarAdapters, Object value) {
        final UserAccountInfoData data = (UserAccountInfoData) value;
        writer.getClass();
        data.getClass();
        writer.name("userAccountInfoV2");
        NestedObjectAdapter adapter = new NestedObjectAdapter(UserAccountInfoV2Adapter.INSTANCE, true);
        UserAccountInfoV2 userAccountInfo = data.userAccountInfo;
        if (userAccountInfo == null) {
            writer.nullValue();
            return;
        }
        adapter.dispatch(writer, customScalarAdapters, userAccountInfo);
    }

    @Override
    public final Object process(JsonReader2 reader, ScalarAdapterRegistry customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        UserAccountInfoV2 userAccountInfoV2_ = null;
        while (reader.selectName(FIELD_NAMES) == 0) {
            NestedObjectAdapter adapter = new NestedObjectAdapter(UserAccountInfoV2Adapter.INSTANCE, true);
            Object value;
            if (reader.peek() == JsonToken2.NULL) {
                reader.nextNull();
                value = null;
            } else {
                value = adapter.process(reader, customScalarAdapters);
            }
            userAccountInfoV2_ = (UserAccountInfoV2) value;
        }
        return new UserAccountInfoData(userAccountInfoV2_);
    }
}
