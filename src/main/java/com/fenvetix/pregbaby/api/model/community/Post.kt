/*
 * A community post with its author, comment count and optional reactions.
 */
package com.fenvetix.pregbaby.api.model.community

data class Post(
    val id: String,
    val url: String,
    val title: String,
    val body: String,
    val author: Author,
    val commentsCount: Int,
    val reactions: Reactions?
) {
    enum class ReactionType { Hug, Haha, Wow, Sympathy }

    /**
     * Total reaction count plus the set of distinct reaction kinds.
     */
    data class Reactions(val count: Int, val types: Set<ReactionType>)
}
