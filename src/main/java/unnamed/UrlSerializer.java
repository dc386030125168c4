package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UrlSerializer implements JsonAdapter {
    public static final List REQUIRED_FIELDS = CollectionsKt.listOf("url");

    public static LoyaltyRewardImageFragment deserialize(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        String str = null;
        // The loop runs while the next name is "url". If the name repeats, the last value wins.
        while (reader.selectName(REQUIRED_FIELDS) == 0) {
            str = (String) Adapters.STRING.process(reader, customScalarAdapters);
        }
        // A missing or null url is an error, so no fragment is built without it.
        if (str != null) {
            return new LoyaltyRewardImageFragment(str);
        }
        JsonUtils.missingField(reader, "url");
        throw null;
    }

    public static void serialize(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LoyaltyRewardImageFragment value) {
        writer.name("url");
        Adapters.STRING.dispatch(writer, customScalarAdapters, value.url);
    }
}
