package unnamed

/**
 * The postsByGroup query's post list (PostGroupData.postsByGroup): each post as the query's
 * "posts { __typename ...PostFragment }" selection gives it, its PostFragment spread as
 * [Post.postFragment] (MapperLambda maps it through GraphqlMapper.toPostDetail).
 */
data class PostsByGroup(val posts: List<Post>?) {

    /** One post of the list: its GraphQL type name and its PostFragment fields. */
    data class Post(val typename: String, val postFragment: PostDetailFragment)
}
