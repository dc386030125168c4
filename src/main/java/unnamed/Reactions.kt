package unnamed

/**
 * A post's reaction count and the reaction types it got, as the community API names them (the shape
 * Post.Reactions has). Equality compares count and the set of types; order within types is ignored.
 */
data class Reactions(
        val count: Int,
        val types: Set<ReactionType>
)
