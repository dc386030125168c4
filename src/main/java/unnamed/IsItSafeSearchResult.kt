package unnamed

/**
 * What an is-it-safe search found: the [query] as searched and the matching [items] of the
 * is_it_safe table, by title.
 */
data class IsItSafeSearchResult(
    val query: String,
    val items: List<IsItSafeItem2>,
)
