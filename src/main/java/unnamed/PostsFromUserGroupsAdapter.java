package unnamed;

import java.util.List;

public final class PostsFromUserGroupsAdapter implements Processor2 {
    public static final PostsFromUserGroupsAdapter INSTANCE = new PostsFromUserGroupsAdapter();
    public static final List FIELD_NAMES = kotlin.collections.d.c("postsFromUserGroups");

    @Override
    public PostsFromUserGroups process(JsonReader2 jsonreader2, CustomScalarAdapters customscalaradapters2) {
        PostList users2 = null;
        // Only "postsFromUserGroups" is read. An absent key leaves the list null, and a repeated
        // one keeps the last value.
        while (jsonreader2.selectName(PostsFromUserGroupsAdapter.FIELD_NAMES) == 0) {
            PostsJsonAdapter postsjsonadapter = PostsJsonAdapter.INSTANCE;
            NonNullAdapter nonnulladapter = Adapters.nonNullString;
            ObjectAdapter objectadapter = new ObjectAdapter(postsjsonadapter, false);
            Object parsed;
            // A JSON null is skipped and maps to null rather than reaching the object adapter.
            if (jsonreader2.peek() == JsonToken2.NULL) {
                jsonreader2.skipValue();
                parsed = null;
            } else {
                parsed = objectadapter.process(jsonreader2, customscalaradapters2);
            }
            users2 = (PostList) parsed;
        }
        PostsFromUserGroups postsFromUserGroups2 = new PostsFromUserGroups(users2);
        return postsFromUserGroups2;
    }

    @Override
    public void dispatch(JsonWriter jsonwriter, CustomScalarAdapters customscalaradapters, Object value) {
        PostsFromUserGroups postsfromusergroups = (PostsFromUserGroups) value;
        jsonwriter.name("postsFromUserGroups");
        PostsJsonAdapter postsjsonadapter = PostsJsonAdapter.INSTANCE;
        NonNullAdapter nonnulladapter = Adapters.nonNullString;
        ObjectAdapter objectadapter = new ObjectAdapter(postsjsonadapter, false);
        PostList postList = postsfromusergroups.postList;
        // A null list writes an explicit JSON null, mirroring the read side.
        if (postList == null) {
            jsonwriter.nullValue();
            return;
        }
        objectadapter.dispatch(jsonwriter, customscalaradapters, postList);
    }
}
