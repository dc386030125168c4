/*
 * Parses a user fragment from JSON by matching each field name against FIELD_NAMES and reading the
 * value as a nullable string. Fields that are absent stay null. Parsing ends when selectName
 * returns any index outside 0 to 4, and the five collected values then build the UserFragment.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import java.util.List;

public abstract class UserAdapter implements Adapter
{
    /**
     * Order matters: a name's position in this list is the index selectName returns, and that
     * index picks the branch in read.
     */
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{
            "globalUserId",
            "legacyId",
            "emailAddress",
            "screenName",
            "createDate"
    });

    public static UserFragment read(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException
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
            // Example: a screenName key yields 3 and sets screenName; if a key repeats, the later
            // value overwrites the earlier one.
            int index = reader.selectName(FIELD_NAMES);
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
                                // Any index other than 0 to 4 ends the parse with the values read
                                // so far.
                                return new UserFragment(globalUserId, legacyId, emailAddress, screenName, createDate);
                            }
                            createDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                            continue;
                        }
                        screenName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    }
                    emailAddress = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                }
                legacyId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            // Index 0 falls through to here, and the loop continues to the next name.
            globalUserId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
    }
}
