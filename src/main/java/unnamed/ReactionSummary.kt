package unnamed

/** A community post's reactions: how many there are and which kinds. */
data class ReactionSummary(@JvmField val count: Int, @JvmField val types: Set<Reaction>)
