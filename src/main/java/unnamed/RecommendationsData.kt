/*
 * Baby-names state holding optional recommended and curated feeds, both null by default.
 */
package unnamed

data class RecommendationsData(val recommended: Recommended? = null, val curated: CuratedFeed? = null) : BabyNamesState {
    override fun toString(): String = "Data(recommended=$recommended, curated=$curated)"
}
