package unnamed;

import java.util.List;

public abstract class UserAdapter implements Processor2
{
    /**
     * The order here fixes the indices returned by selectName, which the branches in read depend
     * on.
     */
    public static final List FIELD_NAMES = kotlin.collections.e.i(new String[]{
            "globalUserId",
            "legacyId",
            "emailAddress",
            "screenName",
            "createDate"
    });

    /**
     * Fields may come in any order. Absent fields stay null, and a repeated field keeps its last
     * value.
     */
    public static UserFragment read(JsonReader2 reader, ScalarAdapterSet customScalarAdapters)
    {
        reader.getClass();
        customScalarAdapters.getClass();
        String globalUserId = null;
        String legacyId = null;
        String emailAddress = null;
        String screenName = null;
        String createDate = null;
        while (true)
        {
            int index = reader.selectName(FIELD_NAMES);
            // Any index outside 0-4, including the end of the object, stops reading and builds the
            // fragment.
            if (index != 0)
            {
                if (index != 1)
                {
                    if (index != 2)
                    {
                        if (index != 3)
                        {
                            if (index != 4)
                            {
                                return new UserFragment(globalUserId, legacyId, emailAddress, screenName, createDate);
                            }
                            createDate = (String) BuiltInAdapters.NULLABLE_STRING.process(reader, customScalarAdapters);
                            continue;
                        }
                        screenName = (String) BuiltInAdapters.NULLABLE_STRING.process(reader, customScalarAdapters);
                        continue;
                    }
                    emailAddress = (String) BuiltInAdapters.NULLABLE_STRING.process(reader, customScalarAdapters);
                    continue;
                }
                legacyId = (String) BuiltInAdapters.NULLABLE_STRING.process(reader, customScalarAdapters);
                continue;
            }
            globalUserId = (String) BuiltInAdapters.NULLABLE_STRING.process(reader, customScalarAdapters);
        }
    }
}
