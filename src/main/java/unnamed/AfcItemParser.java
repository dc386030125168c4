/*
 * Parses one polymorphic feed item whose concrete shape depends on its __typename. It first reads
 * the type name, then, for each of four pack kinds whose possible type matches that name, rewinds
 * the reader and lets that kind's parser read the whole object again. The result holds the type
 * name plus one slot per kind, and any kind that did not match stays null. Without a type name
 * nothing is built and null is returned.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.BooleanExpressions;
import com.apollographql.apollo3.api.BooleanExpression;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;
import java.util.Set;

public abstract class AfcItemParser implements Adapter {
    public static final List typeNameKeys = kotlin.collections.CollectionsKt.listOf("__typename");

    public static AfcItem parse(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        reader.getClass();
        scalarAdapters.getClass();

        String typeName = null;
        // selectName returns the index of the next field within typeNameKeys, so the loop keeps
        // reading only while that field is __typename and stops at the first other field.
        while (reader.selectName(typeNameKeys) == 0) {
            com.apollographql.apollo3.api.Adapter<String> adapter = Adapters.StringAdapter;
            typeName = (String) adapter.fromJson(reader, scalarAdapters);
        }
        // A missing type name is logged and yields null instead of an AfcItem, so callers must
        // handle a null item.
        if (typeName == null) {
            Logger3.v("__typename was not found");
            return null;
        }

        OnAfcStoryPack storyPack = null;

        BooleanExpression parentType1 = BooleanExpressions.possibleTypes("AfcStoryPack");
        // The variables held by the scalar adapters are passed to each evaluate call together with
        // the type name read above.
        Set possibleTypes = scalarAdapters.variables;
        if (BooleanExpressions.evaluate(parentType1, possibleTypes, typeName)) {
            // The type-name loop has already consumed part of the object, so each matching branch
            // rewinds to let its parser start from the first field.
            reader.rewind();
            storyPack = OnAfcStoryPackParser.parse(reader, scalarAdapters);
        }

        OnAfcVideoPack videoPack = null;

        BooleanExpression parentType2 = BooleanExpressions.possibleTypes("AfcVideoPack");
        if (BooleanExpressions.evaluate(parentType2, possibleTypes, typeName)) {
            reader.rewind();
            videoPack = OnAfcVideoPackParser.parse(reader, scalarAdapters);
        }

        PollNode pollPack = null;
        BooleanExpression parentType3 = BooleanExpressions.possibleTypes("AfcPollPack");
        if (BooleanExpressions.evaluate(parentType3, possibleTypes, typeName)) {
            reader.rewind();
            pollPack = OnAfcPollPackParser.parse(reader, scalarAdapters);
        }

        OnAfcQuizPack quizPack = null;
        BooleanExpression parentType4 = BooleanExpressions.possibleTypes("AfcQuizPack");
        if (BooleanExpressions.evaluate(parentType4, possibleTypes, typeName)) {
            reader.rewind();
            quizPack = OnAfcQuizPackParser.parse(reader, scalarAdapters);
        }

        // Only the branches whose type check passed fill their slot; the rest are passed as null.
        return new AfcItem(typeName, storyPack, videoPack, pollPack, quizPack);
    }
}
