/*
 * Maps a PostsFromUserGroups to and from its single JSON field postsFromUserGroups, handing the
 * nested value to PostsByGroupDataAdapter in both directions and treating JSON null as a null
 * postList.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

public final class PostsFromUserGroupsAdapter implements Adapter {
    public static final PostsFromUserGroupsAdapter INSTANCE = new PostsFromUserGroupsAdapter();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("postsFromUserGroups");

    @Override
    public PostsFromUserGroups fromJson(JsonReader jsonreader2, CustomScalarAdapters customscalaradapters2) throws java.io.IOException {
        PostsByGroup users2 = null;
        // The loop runs while the next name matches the one entry in FIELD_NAMES; if the name
        // repeats, the last value read wins.
        while (jsonreader2.selectName(PostsFromUserGroupsAdapter.FIELD_NAMES) == 0) {
            Object parsed;
            // A JSON null is skipped and maps to null rather than reaching the posts reader.
            if (jsonreader2.peek() == JsonReader.Token.NULL) {
                jsonreader2.skipValue();
                parsed = null;
            } else {
                parsed = PostsByGroupDataAdapter.INSTANCE.readPostsByGroup(jsonreader2);
            }
            users2 = (PostsByGroup) parsed;
        }
        // If postsFromUserGroups never appears, users2 is still null and the result carries a null
        // list.
        PostsFromUserGroups postsFromUserGroups2 = new PostsFromUserGroups(users2);
        return postsFromUserGroups2;
    }

    @Override
    public void toJson(JsonWriter jsonwriter, CustomScalarAdapters customscalaradapters, Object value) throws java.io.IOException {
        PostsFromUserGroups postsfromusergroups = (PostsFromUserGroups) value;
        jsonwriter.name("postsFromUserGroups");
        PostsByGroup postList = postsfromusergroups.postList;
        // A null postList is written as JSON null and the method returns, matching the null branch
        // on the read side.
        if (postList == null) {
            jsonwriter.nullValue();
            return;
        }
        PostsByGroupDataAdapter.INSTANCE.writePostsByGroup(jsonwriter, postList);
    }
}
