/*
 * Parses a quiz content JSON object into AfcQuizData. It matches names with selectName against
 * FIELD_NAMES and keeps each value in a local until the loop ends, then checks that all eight
 * string fields arrived. The strings are required, while questions may be absent or null. The
 * locals' numbering does not follow the key order, so the switch cases are what map each JSON key
 * to a constructor slot.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class ContentAdapter implements Adapter {
    /**
     * Order matters: selectName returns a position in this list and parseContent's case numbers
     * rely on it, so inserting a key shifts every case after it.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"eyebrow", "title", "body", "description",
            "disclaimer", "medicalReviewerUrl", "medicalReviewerName", "medicalReviewerTitle", "questions"});

    public static AfcQuizData parseContent(final JsonReader jsonReader2, final CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String processString = null;
        String processString2 = null;
        String processString3 = null;
        String processString4 = null;
        String processString5 = null;
        String processString6 = null;
        String processString7 = null;
        String processString9 = null;
        List nullable = null;
        // Every continue jumps to the while (true) test, so the loop leaves only through the
        // return or the throws in the default case. A key seen twice keeps its last value.
        do {
            switch (jsonReader2.selectName(ContentAdapter.FIELD_NAMES)) {
                // Index 0 is eyebrow, kept in processString9; indices 1 to 3 fill title, body and
                // description in processString, processString3 and processString2.
                case 0: {
                    processString9 = Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                }
                case 1: {
                    processString = Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                }
                case 2: {
                    processString3 = Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                }
                case 3: {
                    processString2 = Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                }
                case 4: {
                    processString4 = Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                }
                case 5: {
                    processString5 = Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                }
                case 6: {
                    processString6 = Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                }
                case 7: {
                    processString7 = Adapters.StringAdapter.fromJson(jsonReader2, customScalarAdapters);
                    continue;
                }
                case 8: {
                    QuestionAdapter questionAdapter = QuestionAdapter.INSTANCE;
                    Adapter stringAdapter = Adapters.StringAdapter;
                    // Each question object goes through QuestionAdapter via an ObjectAdapter with
                    // buffering turned on, and ListAdapter applies that to every element of the
                    // JSON array.
                    Adapter bufferingAdapter = new ObjectAdapter(questionAdapter, true);
                    Adapter listAdapter = new ListAdapter(bufferingAdapter);
                    Object value;
                    // A null token yields a null list instead of being parsed
                    if (jsonReader2.peek() == JsonReader.Token.NULL) {
                        jsonReader2.nextNull();
                        value = null;
                    } else {
                        value = listAdapter.fromJson(jsonReader2, customScalarAdapters);
                    }
                    nullable = (List) value;
                    continue;
                }
                // Any index outside 0 to 8 ends the object. The checks run in key order, so when
                // several fields are missing the first one reported is eyebrow, then title, and so
                // on.
                default: {
                    if (processString9 == null) {
                        // missingField reports the absent key, and the throw after it keeps this
                        // path from reaching the constructor.
                        ApolloAssertions.missingField(jsonReader2, "eyebrow");
                        throw null;
                    }
                    if (processString == null) {
                        ApolloAssertions.missingField(jsonReader2, "title");
                        throw null;
                    }
                    if (processString3 == null) {
                        ApolloAssertions.missingField(jsonReader2, "body");
                        throw null;
                    }
                    if (processString2 == null) {
                        ApolloAssertions.missingField(jsonReader2, "description");
                        throw null;
                    }
                    if (processString4 == null) {
                        ApolloAssertions.missingField(jsonReader2, "disclaimer");
                        throw null;
                    }
                    if (processString5 == null) {
                        ApolloAssertions.missingField(jsonReader2, "medicalReviewerUrl");
                        throw null;
                    }
                    if (processString6 == null) {
                        ApolloAssertions.missingField(jsonReader2, "medicalReviewerName");
                        throw null;
                    }
                    if (processString7 == null) {
                        ApolloAssertions.missingField(jsonReader2, "medicalReviewerTitle");
                        throw null;
                    }
                    // Arguments follow FIELD_NAMES order, with questions last and possibly null.
                    return new AfcQuizData(processString9, processString, processString3, processString2, processString4, processString5, processString6, processString7, nullable);
                }
            }
        } while (true);
    }
}
