package unnamed;

import java.util.List;

/**
 * Adapter for a result with one nullable object field, userAccountInfoV2.
 */
public final class UserAccountInfoAdapter2 implements Processor2 {
    public static final UserAccountInfoAdapter2 INSTANCE = new UserAccountInfoAdapter2();
    public static final List fieldNames = kotlin.collections.d.c("userAccountInfoV2");

    @Override
    public final void dispatch(GraphJsonWriter writer, ScalarAdapterRegistry customScalarAdapters, Object o) {
        ConsentAcceptAllResult value = (ConsentAcceptAllResult) o;
        writer.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        writer.name("userAccountInfoV2");
        ConsentStatusAdapter statusAdapter = ConsentStatusAdapter.INSTANCE;
        StringValueAdapter stringAdapter = ScalarAdapters.STRING;
        ObjectValueAdapter adapter = new ObjectValueAdapter(statusAdapter, false);
        UserAccountInfoHolder userAccountInfoHolder = value.userAccountInfo;
        // A null holder is written as a JSON null after the field name.
        if (userAccountInfoHolder == null) {
            writer.nullValue();
            return;
        }
        adapter.dispatch(writer, customScalarAdapters, userAccountInfoHolder);
    }

    @Override
    public final Object process(GraphJsonReader reader, ScalarAdapterRegistry customScalarAdapters) {
        reader.getClass();
        customScalarAdapters.getClass();
        UserAccountInfoHolder userAccountInfoHolder = null;
        // Repeated keys overwrite earlier ones, and a missing key leaves the holder null.
        while (reader.selectName(fieldNames) == 0) {
            ConsentStatusAdapter statusAdapter = ConsentStatusAdapter.INSTANCE;
            StringValueAdapter stringAdapter = ScalarAdapters.STRING;
            ObjectValueAdapter adapter = new ObjectValueAdapter(statusAdapter, false);
            Object parsed;
            // An explicit null token is consumed here rather than passed to the object adapter.
            if (reader.peek() == GraphJsonToken.NULL) {
                reader.nextNull();
                parsed = null;
            } else {
                parsed = adapter.process(reader, customScalarAdapters);
            }
            userAccountInfoHolder = (UserAccountInfoHolder) parsed;
        }
        return new ConsentAcceptAllResult(userAccountInfoHolder);
    }
}
