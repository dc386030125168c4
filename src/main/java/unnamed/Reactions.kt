package unnamed

/**
 * Equality compares count and the set of types; order within types is ignored.
 */
data class Reactions(
        val count: Int,
        val types: Set<ReactedType>
)
