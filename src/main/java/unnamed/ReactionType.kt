package unnamed

/** A reaction type as the community GraphQL API names it ([rawValue]); GraphqlMapper maps each to a [Reaction]. */
enum class ReactionType(val rawValue: String) {
    LOVE("LOVE"),
    WOW("WOW"),
    CARE("CARE"),
    HAHA("HAHA"),
}
