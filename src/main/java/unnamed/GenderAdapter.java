package unnamed;

import java.util.List;

/**
 * JSON adapter for the female and male entries, each an object that may be null.
 */
public final class GenderAdapter implements JsonAdapter {
    public static final GenderAdapter INSTANCE = new GenderAdapter();
    /**
     * selectName index follows this order: 0 is female, 1 is male.
     */
    public static final List<String> GENDER_NAMES = kotlin.collections.e.i(new String[]{"female", "male"});

    @Override
    public final void dispatch(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) {
        RecentPopularity value = (RecentPopularity) obj;
        jsonWriter.name("female");
        FemaleFieldAdapter femaleAdapter = FemaleFieldAdapter.INSTANCE;
        TextAdapter textAdapter = ScalarAdapters.STRING;
        BufferedObjectAdapter femaleObjectAdapter = new BufferedObjectAdapter(femaleAdapter, true);
        Female female = value.female;
        // A missing value is written as an explicit null, so both keys always appear.
        if (female == null) {
            jsonWriter.nullValue();
        } else {
            femaleObjectAdapter.dispatch(jsonWriter, customScalarAdapters, female);
        }
        jsonWriter.name("male");
        TypenameObjectAdapter3 maleAdapter = TypenameObjectAdapter3.INSTANCE;
        BufferedObjectAdapter maleObjectAdapter = new BufferedObjectAdapter(maleAdapter, true);
        Male male = value.male;
        if (male == null) {
            jsonWriter.nullValue();
            return;
        }
        maleObjectAdapter.dispatch(jsonWriter, customScalarAdapters, male);
    }

    @Override
    public final Object process(JsonReader2 reader, CustomScalarAdapters customScalarAdapters) {
        Female female = null;
        Male male = null;
        while (true) {
            // The loop ends on any index other than 0 or 1; absent keys stay null and a repeated
            // key keeps its last value.
            int index = reader.selectName(GENDER_NAMES);
            if (index == 0) {
                FemaleFieldAdapter femaleAdapter = FemaleFieldAdapter.INSTANCE;
                TextAdapter textAdapter = ScalarAdapters.STRING;
                BufferedObjectAdapter objectAdapter = new BufferedObjectAdapter(femaleAdapter, true);
                Object result;
                // A JSON null is consumed with skipValue so the reader moves past it before the
                // field is set to null.
                if (reader.peek() == ReaderToken.NULL) {
                    reader.skipValue();
                    result = null;
                } else {
                    result = objectAdapter.process(reader, customScalarAdapters);
                }
                female = (Female) result;
            } else if (index != 1) {
                return new RecentPopularity(female, male);
            } else {
                TypenameObjectAdapter3 maleAdapter = TypenameObjectAdapter3.INSTANCE;
                TextAdapter textAdapter = ScalarAdapters.STRING;
                BufferedObjectAdapter objectAdapter = new BufferedObjectAdapter(maleAdapter, true);
                Object result;
                if (reader.peek() == ReaderToken.NULL) {
                    reader.skipValue();
                    result = null;
                } else {
                    result = objectAdapter.process(reader, customScalarAdapters);
                }
                male = (Male) result;
            }
        }
    }
}
