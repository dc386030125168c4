/*
 * Describes the postsByGroup GraphQL query for Apollo: the query text, its operation name, how its
 * variables are written and which adapter parses the response. Only groupId and sort vary. page
 * and pageSize are always sent as 1 and 10, and equals, hashCode and toString treat them as those
 * fixed values.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
public final class PostsByGroupQuery implements GraphQlOperation {
    public final int groupId;
    public final PostSort sort;

    public PostsByGroupQuery(final int n, final PostSort postSort) {
        // Fails with NullPointerException on a null sort before any field is set.
        postSort.getClass();
        this.groupId = n;
        this.sort = postSort;
    }

    @Override
    public final com.apollographql.apollo3.api.Adapter adapter() {
        // Delegates response parsing to PostsByGroupDataAdapter, wrapped in an ObjectAdapter.
        return new ObjectAdapter(PostsByGroupDataAdapter.INSTANCE, false);
    }

    @Override
    public final String document() {
        return "query postsByGroup($groupId: Int!, $page: Int!, $pageSize: Int!, $sort: PostSort!) { postsByGroup(groupId: $groupId, pagination: { page: $page limit: $pageSize } , sort: $sort) { posts { __typename ...PostFragment } } groupReference: group(id: $groupId) { __typename ...GroupReferenceFragment } }  fragment GroupReferenceFragment on Group { id url title }  fragment UserPublicFragment on UserPublic { screenName imageUrl }  fragment PostFragment on Post { id url title body images { imageUrl isDeleted } group { __typename ...GroupReferenceFragment } author: user { __typename ...UserPublicFragment } lastActivityDate commentsCount: cmntCount reactions { count types } }";
    }

    @Override
    public final String name() {
        return "postsByGroup";
    }

    @Override
    public final void serializeVariables(final JsonWriter jsonWriter, final CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // Writes the four variables in the query's declared order. Each helper call is given the
        // value for the key already named, plus the next key, and sort is written last as its raw
        // value.
        customScalarAdapters.getClass();
        jsonWriter.name("groupId");
        final com.apollographql.apollo3.api.Adapter<Integer> adapter = Adapters.IntAdapter;
        ApolloAdapterHelpers.writeThenName(this.groupId, adapter, jsonWriter, customScalarAdapters, "page");
        ApolloAdapterHelpers.writeThenName(1, adapter, jsonWriter, customScalarAdapters, "pageSize");
        ApolloAdapterHelpers.writeThenName(10, adapter, jsonWriter, customScalarAdapters, "sort");
        final PostSort sort = this.sort;
        sort.getClass();
        jsonWriter.value(sort.getRawValue());
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PostsByGroupQuery) {
            final PostsByGroupQuery other = (PostsByGroupQuery)o;
            return this.groupId == other.groupId && this.sort == other.sort;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in the fixed page 1 and pageSize 10. groupId 5 gives ((5*31 + 1)*31 + 10)*31 =
        // 150226, and the sort's hash is then added.
        final int hash = ((Integer.hashCode(this.groupId) * 31 + 1) * 31 + 10) * 31;
        return this.sort.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "PostsByGroupQuery(groupId=" + this.groupId + ", page=1, pageSize=10, sort=" + this.sort + ")";
    }
}
