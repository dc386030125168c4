/*
 * Describes a GraphQL query for posts from a user's groups. Page is fixed at 1 and page size at
 * 10, while the user and sort come from the caller. Variables are written to JSON in the order the
 * document declares them, and results are parsed by PostsFromUserGroupsAdapter. Equality, hashing
 * and text output treat the fixed page values as constants.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/** The postsFromUserGroups query's data: the posts of the member's groups, read as postsByGroup's post list. */
data class PostsFromUserGroups(@JvmField val postList: PostsByGroup?) : BabyNamesState

class PostsFromUserGroupsQuery(
    val userId: String,
    val sort: PostSort,
) : GraphQlOperation {
    /**
     * Results are read through the wrapped adapter without buffering.
     */
    override fun adapter() = ObjectAdapter(PostsFromUserGroupsAdapter.INSTANCE, false)

    /**
     * The $page, $pageSize, $sort and $userId names here must match the names written in
     * serializeVariables.
     */
    override fun document(): String =
        "query postsFromUserGroups(\$userId: String!, \$page: Int!, \$pageSize: Int!, \$sort: PostSortEnhanced!) { postsFromUserGroups(userId: \$userId, pagination: { page: \$page limit: \$pageSize } , sort: \$sort) { posts { __typename ...PostFragment } } }  fragment GroupReferenceFragment on Group { id url title }  fragment UserPublicFragment on UserPublic { screenName imageUrl }  fragment PostFragment on Post { id url title body images { imageUrl isDeleted } group { __typename ...GroupReferenceFragment } author: user { __typename ...UserPublicFragment } lastActivityDate commentsCount: cmntCount reactions { count types } }"

    override fun name(): String = "postsFromUserGroups"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("userId")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            userId
        )
        // Each writeThenName call gets a value and the next variable's name, so the output runs
        // userId, page=1, pageSize=10, then sort.
        writer.name("page")
        writeThenName(
            1,
            IntAdapter,
            writer,
            customScalarAdapters,
            "pageSize"
        )
        writeThenName(
            10,
            IntAdapter,
            writer,
            customScalarAdapters,
            "sort"
        )
        // The sort is written as its raw string, not through an adapter.
        writer.value(sort.rawValue)
    }

    /**
     * Page and page size are constants, so only userId and sort can differ between queries.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other is PostsFromUserGroupsQuery) {
            this.userId == other.userId && this.sort == other.sort
        } else false

    /**
     * The fixed 1 and 10 are folded in. With userId hash h and sort hash s, the result is
     * 31*(31*(31h+1)+10)+s.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * userId.hashCode() + 1) + 10) + sort.hashCode()

    override fun toString(): String =
        "PostsFromUserGroupsQuery(userId=$userId, page=${1}, pageSize=${10}, sort=$sort)"
}
