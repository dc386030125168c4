/*
 * Pairs a group reference with a list of its posts.
 */
package com.fenvetix.pregbaby.api.model.community

data class PostsFromGroup(
    val groupReference: GroupReference,
    val posts: List<Post>
)
