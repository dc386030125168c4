package unnamed;

import java.util.List;

/**
 * Reads and writes an OnStagePagePayload, which is a __typename plus the fields of the stage page
 * feed fragment.
 */
public abstract class ContentPageAdapter2 implements Processor2 {
    public static final List typenameKeys = kotlin.collections.d.c("__typename");

    public static OnStagePagePayload read(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        String str = null;
        StagePagePayloadFeedFragment stagePagePayloadFeedFragment;
        // Only __typename is taken in this loop. The reader is then rewound, so the fragment
        // adapter reads the same object again from its start.
        while (reader.selectName(typenameKeys) == 0) {
            str = (String) Adapters.stringAdapter.process(reader, customScalarAdapters);
        }
        reader.rewind();
        stagePagePayloadFeedFragment = StagePagePayloadFeedFragmentAdapter.read(reader, customScalarAdapters);
        if (str != null) {
            return new OnStagePagePayload(str, stagePagePayloadFeedFragment);
        }
        // A missing __typename is an error. The throw null is reached only if missingField
        // returns.
        AdListenerHolder.missingField(reader, "__typename");
        throw null;
    }

    public static void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnStagePagePayload onStagePagePayload) {
        writer.name("__typename");
        Adapters.stringAdapter.dispatch(writer, customScalarAdapters, onStagePagePayload.typename);
        StagePagePayloadFeedFragment stagePagePayloadFeedFragment = onStagePagePayload.stagePagePayloadFeedFragment;
        writer.name("contentPage");
        // Only contentPage is written for the fragment. A null contentPage is written as JSON
        // null.
        ObjectAdapter objectAdapter = new ObjectAdapter(ContentPageDataAdapter.INSTANCE, true);
        if (stagePagePayloadFeedFragment.contentPage == null) {
            writer.nullValue();
        } else {
            objectAdapter.dispatch(writer, customScalarAdapters, stagePagePayloadFeedFragment.contentPage);
        }
    }
}
