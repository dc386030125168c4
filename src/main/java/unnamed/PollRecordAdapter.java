/*
 * Converts the ExpertPollData fragment between JSON and PollRecord, with answerFromJson reading
 * each element of the answer list. fromJson reads the fields of an object its caller has already
 * begun and leaves closing it to the caller, whereas each answer object is begun and ended inside
 * answerFromJson. Ids are strings on the wire and numbers in the records: the poll id goes through
 * Long.parseLong, answer ids through Integer.parseInt, and toJson writes both back with
 * String.valueOf.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the ExpertPollData fragment's fields ("fragment ExpertPollData on ExpertPoll {
 * __typename id answers { __typename id answer count sortOrder } questionText }") as a PollRecord,
 * from the object its caller (ExpertPoll3Adapter) has rewound. The ids are GraphQL ID strings.
 */
public final class PollRecordAdapter {
    /**
     * Indexes match fromJson's cases; __typename is listed at 0 only so its value can be read and
     * dropped, and toJson never writes it.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename", "id", "answers", "questionText");
    /**
     * Same scheme for each answer object: 0 is __typename, dropped, then id, answer, count and
     * sortOrder.
     */
    public static final List ANSWER_FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("__typename", "id", "answer", "count", "sortOrder");

    private PollRecordAdapter() {
    }

    public static PollRecord fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        String id = null;
        List<Answer4> answers = null;
        String questionText = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                // PollRecord has no place for the type name, so the value is consumed and
                // discarded.
                case 0:
                    Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    // A null answer list stays null, distinct from an empty one.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        answers = null;
                    } else {
                        answers = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                            answers.add(answerFromJson(reader, customScalarAdapters));
                        }
                        reader.endArray();
                    }
                    continue;
                case 3:
                    questionText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                // default leaves only the switch; the break after it is what ends the loop, once
                // selectName returns no listed index.
                default:
                    break;
            }
            break;
        }
        // An absent id fails here rather than as a null reaching parseLong; a present one such as
        // "42" becomes 42L, while a non-numeric one throws NumberFormatException.
        com.apollographql.apollo3.api.Assertions.checkFieldNotMissing(id, "id");
        return new PollRecord(Long.parseLong(id), questionText, answers);
    }

    public static void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, PollRecord value) throws java.io.IOException {
        writer.name("id");
        // String.valueOf turns 42L back into "42", the string form fromJson parses.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, String.valueOf(value.id));
        writer.name("answers");
        if (value.answers == null) {
            writer.nullValue();
        } else {
            writer.beginArray();
            for (Answer4 answer : value.answers) {
                // Each answer is written without __typename or response fields.
                writer.beginObject();
                writer.name("id");
                Adapters.StringAdapter.toJson(writer, customScalarAdapters, String.valueOf(answer.getId()));
                writer.name("answer");
                Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, answer.getAnswer());
                writer.name("count");
                Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, answer.getCount());
                writer.name("sortOrder");
                Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, answer.getSortOrder());
                writer.endObject();
            }
            writer.endArray();
        }
        writer.name("questionText");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.question);
    }

    /** One answer of the poll; the fragment asks no response title or text, so those stay null. */
    private static Answer4 answerFromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // Unlike fromJson, this method opens and closes the answer object itself.
        reader.beginObject();
        String id = null;
        String answer = null;
        Integer count = null;
        Integer sortOrder = null;
        while (true) {
            switch (reader.selectName(ANSWER_FIELD_NAMES)) {
                case 0:
                    Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    answer = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    count = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    sortOrder = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                default:
                    break;
            }
            break;
        }
        reader.endObject();
        com.apollographql.apollo3.api.Assertions.checkFieldNotMissing(id, "id");
        // parseInt limits answer ids to int range: "7" gives 7, but "2147483648" throws
        // NumberFormatException.
        return new Answer4(Integer.parseInt(id), count, sortOrder, answer, null, null);
    }
}
