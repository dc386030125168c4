/*
 * Input with two Apollo Optional fields and a required Present count; equals stays the generated
 * one over the same three fields, so equal inputs still get equal hand-written hashes.
 */
package unnamed

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Present

data class RecommendedBabynamesInput(
    val filters:  Optional<BabynamesFiltersInput>,
    val recentlyReactedToBabynames:  Optional<List<RecentlyReactedToBabynamesInput>>,
    val first: Present<Int>
) {
    // Hashed and printed in the order first, filters, recentlyReactedToBabynames
    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding, so order matters: field hashes 1, 2, 3 give
        // (1*31+2)*31+3 = 1026.
        var result = first.hashCode()
        result = 31 * result + filters.hashCode()
        result = 31 * result + recentlyReactedToBabynames.hashCode()
        return result
    }

    override fun toString(): String =
        "RecommendedBabynamesInput(first=$first, filters=$filters, recentlyReactedToBabynames=$recentlyReactedToBabynames)"
}
