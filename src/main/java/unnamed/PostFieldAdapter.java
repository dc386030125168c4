package unnamed;

import java.util.List;

public final class PostFieldAdapter implements Processor2 {
    public static final PostFieldAdapter INSTANCE;
    public static final List KEYS;

    static {
        final PostFieldAdapter postField_ArticleAdapter;
        postField_ArticleAdapter = new PostFieldAdapter();
        INSTANCE = postField_ArticleAdapter;
        KEYS = kotlin.collections.d.c("__typename");
    }

    @Override
    public void dispatch(final JsonOutputWriter jsonWriter, final ScalarAdapters customScalarAdapters, final Object o) {
        final PostField value = (PostField)o;
        // __typename is written first, then the fragment writes its fields into the same object.
        jsonWriter.name("__typename");
        BuiltInAdapters.STRING.dispatch(jsonWriter, customScalarAdapters, value.typename);
        List fields = ArticleJsonAdapter.FIELDS;
        ArticleJsonAdapter.toJson(jsonWriter, customScalarAdapters, value.postFragment);
    }

    @Override
    public Object process(final JsonReader2 jsonReader2, final ScalarAdapters customScalarAdapters) {
        String processString = null;
        // __typename may be read more than once, and the last value read is kept.
        while (jsonReader2.selectName(PostFieldAdapter.KEYS) == 0) {
            processString = (String) BuiltInAdapters.STRING.process(jsonReader2, customScalarAdapters);
        }
        // The reader is rewound before the fragment adapter parses the same object.
        jsonReader2.rewind();
        final PostFragment fromJson = ArticleJsonAdapter.fromJson(jsonReader2, customScalarAdapters);
        // The fragment is parsed before this check, so a missing __typename is reported only after
        // the fragment is read.
        if (processString != null) {
            return new PostField(processString, fromJson);
        }
        AdListenerHolder.missingField(jsonReader2, "__typename");
        throw null;
    }
}
