package unnamed;

import java.util.List;

public final class UserInfoAdapter implements Processor2 {
    public static final UserInfoAdapter INSTANCE = new UserInfoAdapter();
    /**
     * Only __typename is matched by name; every other key is left for UserAdapter.
     */
    public static final List RESPONSE_NAMES = kotlin.collections.d.c("__typename");

    @Override // unnamed.Processor2
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        UserProfile value = (UserProfile) obj;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        jsonWriter.name("__typename");
        Adapters.STRING_ADAPTER.dispatch(jsonWriter, customScalarAdapters, value.typename);
        List fragmentResponseNames = UserAdapter.RESPONSE_NAMES;
        UserFragment value2 = value.userFragment;

        jsonWriter.getClass();
        customScalarAdapters.getClass();
        value2.getClass();

        jsonWriter.name("globalUserId");
        NullableAdapter nullableAdapter = Adapters.NULLABLE_STRING_ADAPTER;
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, value2.globalUserId);
        jsonWriter.name("legacyId");
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, value2.legacyId);
        jsonWriter.name("emailAddress");
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, value2.emailAddress);
        jsonWriter.name("screenName");
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, value2.screenName);
        jsonWriter.name("createDate");
        nullableAdapter.dispatch(jsonWriter, customScalarAdapters, value2.createDate);
    }

    @Override
    public final Object process(JsonReader2 jsonReader, CustomScalarAdapters customScalarAdapters) {
        jsonReader.getClass();
        customScalarAdapters.getClass();
        String str2 = null;
        while (true) {
            // Result 0 means __typename. Any other result rewinds so UserAdapter reads the whole
            // object. __typename must come before the first other key; otherwise str2 is still
            // null and parsing fails with a missing-field error.
            int selectName = jsonReader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                str2 = (String) Adapters.STRING_ADAPTER.process(jsonReader, customScalarAdapters);
            } else {
                jsonReader.rewind();
                UserFragment userFragment = UserAdapter.process(jsonReader, customScalarAdapters);
                if (str2 != null) {
                    return new UserProfile(str2, userFragment);
                }
                AdListenerHolder.throwMissingField(jsonReader, "__typename");
                throw null;
            }
        }
    }
}
