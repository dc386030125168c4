/*
 * Pairs a group reference with that group's posts; it holds data only.
 */
package unnamed

data class PostsFromGroup(val groupReference: GroupReference2, val posts: List<Post2>)
