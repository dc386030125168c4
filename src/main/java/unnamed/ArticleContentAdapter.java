package unnamed;

import java.util.List;

public final class ArticleContentAdapter implements Processor2
{
    public static final ArticleContentAdapter INSTANCE;
    public static final List<String> ROOT_FIELDS;

    @Override
    public final void dispatch(final JsonWriter jsonWriter, final CustomScalarAdapters customScalarAdapters, final Object o) {
        final ArticleContent value = (ArticleContent)o;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        value.getClass();
        jsonWriter.name("__typename");
        ScalarAdapters.stringAdapter.dispatch(jsonWriter, customScalarAdapters, value.typename);
        final List fieldNames = PageParser.FIELD_NAMES;
        final RelatedContentData page = value.content;
        jsonWriter.getClass();
        customScalarAdapters.getClass();
        page.getClass();
        jsonWriter.name("id");
        final IdAdapter idAdapter = ScalarAdapters.idAdapter;
        // Writes the id, then emits the "title" name that the next value fills.
        WriterHelpers.writeThenName(page.id, idAdapter, jsonWriter, customScalarAdapters, "title");
        final NullableAdapter nullableString = ScalarAdapters.nullableStringAdapter;
        nullableString.dispatch(jsonWriter, customScalarAdapters, page.title);
        jsonWriter.name("teaser");
        nullableString.dispatch(jsonWriter, customScalarAdapters, page.teaser);
        jsonWriter.name("imgUrlMain");
        nullableString.dispatch(jsonWriter, customScalarAdapters, page.imgUrlMain);
        jsonWriter.name("urlMappings");
        final UrlMappingAdapter mappingAdapter = UrlMappingAdapter.INSTANCE;
        final BufferedObjectAdapter objectAdapter = new BufferedObjectAdapter(mappingAdapter, true);
        final ListValueAdapter listAdapter = new ListValueAdapter(objectAdapter, 0);
        final List urlMappings = page.urlMappings;
        // A null list is written as JSON null, not as an empty array.
        if (urlMappings == null) {
            jsonWriter.nullValue();
        }
        else {
            listAdapter.dispatch(jsonWriter, customScalarAdapters, urlMappings);
        }
        jsonWriter.name("doNotTrack");
        ScalarAdapters.nullableBooleanAdapter.dispatch(jsonWriter, customScalarAdapters, page.doNotTrack);
        jsonWriter.name("pageType");
        // pageType has no null branch, so a page must always carry one.
        jsonWriter.value(page.pageType.getRawValue());
    }

    @Override
    public final Object process(final JsonReader2 jsonReader2, final CustomScalarAdapters customScalarAdapters) {
        jsonReader2.getClass();
        customScalarAdapters.getClass();
        String s = null;
        // Only a __typename found before any other name is captured. The loop stops at the first
        // name that isn't __typename.
        while (jsonReader2.selectName(ArticleContentAdapter.ROOT_FIELDS) == 0) {
            s = (String)ScalarAdapters.stringAdapter.process(jsonReader2, customScalarAdapters);
        }
        // Rewinds so the page parser sees the whole object, including fields the loop stopped at.
        jsonReader2.rewind();
        final RelatedContentData page = PageParser.parsePage(jsonReader2, customScalarAdapters);
        if (s != null) {
            return new ArticleContent(s, page);
        }
        // Without __typename this ends in an exception, so no ArticleContent is ever built with a
        // null typename.
        AdListenerHolder.missingField(jsonReader2, "__typename");
        throw null;
    }

    static {
        INSTANCE = new ArticleContentAdapter();
        ROOT_FIELDS = kotlin.collections.d.c("__typename");
    }
}
