package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReactToBabynamesAdapter implements Processor2 {
    public static final ReactToBabynamesAdapter INSTANCE = new ReactToBabynamesAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf("reactToBabynames");

    @Override // unnamed.Processor2
    public final Object process(JsonReader2 jsonReader2, ScalarAdapters scalarAdapters) {
        // These getClass calls only throw early on null arguments.
        jsonReader2.getClass();
        scalarAdapters.getClass();
        SuccessResponse successResponse = null;
        while (jsonReader2.selectName(FIELD_NAMES) == 0) {
            NestedObjectAdapter adapter = new NestedObjectAdapter(SuccessResponseAdapter.INSTANCE, false);
            Object value;
            if (jsonReader2.peek() == JsonTokenType.NULL) {
                jsonReader2.skipValue();
                value = null;
            } else {
                value = adapter.process(jsonReader2, scalarAdapters);
            }
            successResponse = (SuccessResponse) value;
        }
        return new ReactToBabynamesData(successResponse);
    }

    @Override // unnamed.Processor2
    public final void dispatch(ResponseWriter responseWriter, ScalarAdapters scalarAdapters, Object obj) {
        ReactToBabynamesData reactToBabynamesData = (ReactToBabynamesData) obj;
        responseWriter.getClass();
        scalarAdapters.getClass();
        reactToBabynamesData.getClass();
        responseWriter.name("reactToBabynames");
        NestedObjectAdapter adapter = new NestedObjectAdapter(SuccessResponseAdapter.INSTANCE, false);
        SuccessResponse successResponse = reactToBabynamesData.reactToBabynames;
        if (successResponse == null) {
            responseWriter.nullValue();
            return;
        }
        adapter.dispatch(responseWriter, scalarAdapters, successResponse);
    }
}
