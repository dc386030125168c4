package unnamed;

import java.util.List;
import java.util.Set;

public abstract class AfcItemParser implements Processor2 {
    public static final List typeNameKeys = kotlin.collections.d.c("__typename");

    /**
     * Reads __typename, then rewinds once per matching type condition so each fragment parser
     * starts from the object's beginning.
     */
    public static AfcItem parse(JsonReader2 reader, CustomScalarAdapters scalarAdapters) {
        reader.getClass();
        scalarAdapters.getClass();

        String typeName = null;
        // The loop stops at the first name not in typeNameKeys. A repeated __typename keeps the
        // last value.
        while (reader.selectName(typeNameKeys) == 0) {
            AdConfigHelper adapter = Adapters.stringAdapter;
            typeName = (String) adapter.process(reader, scalarAdapters);
        }
        // Without a type name no fragment can be matched, so the item is dropped as null.
        if (typeName == null) {
            Logger3.v("__typename was not found");
            return null;
        }

        OnAfcStoryPack storyPack = null;

        TypeCondition parentType1 = TypeMatcher2.typeCondition("AfcStoryPack");
        Set possibleTypes = scalarAdapters.variables;
        // The checks are independent, so more than one fragment may be filled. Fragments that do
        // not match stay null.
        if (TypeMatcher2.matches(parentType1, possibleTypes, typeName, null)) {
            reader.rewind();
            storyPack = OnAfcStoryPackParser.parse(reader, scalarAdapters);
        }

        OnAfcVideoPack videoPack = null;

        TypeCondition parentType2 = TypeMatcher2.typeCondition("AfcVideoPack");
        if (TypeMatcher2.matches(parentType2, possibleTypes, typeName, null)) {
            reader.rewind();
            videoPack = OnAfcVideoPackParser.parse(reader, scalarAdapters);
        }

        PollNode pollPack = null;
        TypeCondition parentType3 = TypeMatcher2.typeCondition("AfcPollPack");
        if (TypeMatcher2.matches(parentType3, possibleTypes, typeName, null)) {
            reader.rewind();
            pollPack = OnAfcPollPackParser.parse(reader, scalarAdapters);
        }

        OnAfcQuizPack quizPack = null;
        TypeCondition parentType4 = TypeMatcher2.typeCondition("AfcQuizPack");
        if (TypeMatcher2.matches(parentType4, possibleTypes, typeName, null)) {
            reader.rewind();
            quizPack = OnAfcQuizPackParser.parse(reader, scalarAdapters);
        }

        return new AfcItem(typeName, storyPack, videoPack, pollPack, quizPack);
    }
}
