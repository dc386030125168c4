package unnamed;

import java.util.List;

/**
 * Reads a profile object; KEYS order fixes which switch case fills which field.
 */
public abstract class ProfileJsonReader implements JsonAdapter {
    /**
     * selectName returns an index into this list, so reordering or inserting keys shifts every
     * case in parseProfile.
     */
    public static final List<String> KEYS = kotlin.collections.e.i(new String[]{"id", "active", "birthDate", "name", "gender", "imageUrl", "stageletterEmail", "bulletinEmail", "createDate", "updateDate"});

    /**
     * Loops until selectName gives an index outside 0 to 9, then builds the result. Only birthDate
     * is required; every other field may stay null. A repeated key keeps its last value.
     */
    public static BabyFragmentData parseProfile(JsonReader2 reader, CustomScalarAdapters cl) {
        String str = null;
        Boolean bool = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        Boolean bool2 = null;
        Boolean bool3 = null;
        String str6 = null;
        String str7 = null;
        while (true) {
            switch (reader.selectName(KEYS)) {
                case 0:
                    str = (String) ScalarAdapters.NULLABLE_STRING.process(reader, cl);
                    break;
                case 1:
                    bool = (Boolean) ScalarAdapters.NULLABLE_BOOLEAN.process(reader, cl);
                    break;
                case 2:
                    // birthDate alone uses the non-null string adapter.
                    str2 = (String) ScalarAdapters.STRING.process(reader, cl);
                    break;
                case 3:
                    str3 = (String) ScalarAdapters.NULLABLE_STRING.process(reader, cl);
                    break;
                case 4:
                    str4 = (String) ScalarAdapters.NULLABLE_STRING.process(reader, cl);
                    break;
                case 5:
                    str5 = (String) ScalarAdapters.NULLABLE_STRING.process(reader, cl);
                    break;
                case 6:
                    bool2 = (Boolean) ScalarAdapters.NULLABLE_BOOLEAN.process(reader, cl);
                    break;
                case 7:
                    bool3 = (Boolean) ScalarAdapters.NULLABLE_BOOLEAN.process(reader, cl);
                    break;
                case 8:
                    str6 = (String) ScalarAdapters.NULLABLE_STRING.process(reader, cl);
                    break;
                case 9:
                    str7 = (String) ScalarAdapters.NULLABLE_STRING.process(reader, cl);
                    break;
                default:
                    // If missingField returns instead of throwing, throw null raises
                    // NullPointerException, so this path never builds a result.
                    if (str2 == null) {
                        JsonErrors.missingField(reader, "birthDate");
                        throw null;
                    }
                    return new BabyFragmentData(str, bool, str2, str3, str4, str5, bool2, bool3, str6, str7);
            }
        }
    }
}
