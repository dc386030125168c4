package unnamed;

import java.util.List;

public final class NamedTypeAdapter implements Processor2 {

    public static final NamedTypeAdapter INSTANCE = new NamedTypeAdapter();
    public static final List FIELD_NAMES = kotlin.collections.d.c("__typename");

    @Override
    public ImageField fromJson(JsonReader2 jsonReader2, CustomScalarAdapters customScalarAdapters) {
        String typename = null;
        // Collects __typename only while it is the next name, then hands the remaining fields to
        // the fragment adapter.
        while (jsonReader2.selectName(FIELD_NAMES) == 0) {
            typename = (String) Adapters.STRING_ADAPTER.fromJson(jsonReader2, customScalarAdapters);
        }
        jsonReader2.skipName();
        AfcImageFragment fragment = AfcImageFragmentAdapter.fromJson(jsonReader2, customScalarAdapters);
        if (typename != null) {
            return new ImageField(typename, fragment);
        }
        // If missingField returns, throw null still throws, so an ImageField never has a null
        // typename.
        JsonUtils.missingField(jsonReader2, "__typename");
        throw null;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        ImageField imageField = (ImageField) value;
        jsonWriter.name("__typename");
        Adapters.STRING_ADAPTER.toJson(jsonWriter, customScalarAdapters, imageField.typename);
        List fieldNames = AfcImageFragmentAdapter.FIELD_NAMES;
        // Fragment fields are written flat into the same object after __typename.
        AfcImageFragmentAdapter.toJson(jsonWriter, customScalarAdapters, imageField.afcImageFragment);
    }
}
