/*
 * Immutable record for one baby name, with an optional link, popularity, origin, meaning and the
 * user's reaction, compared by value over all seven fields.
 */
package unnamed

class BabyName2(
    val id: String,
    val name: String,
    val url: String?,
    val recentPopularity: RecentPopularity?,
    val origin: String?,
    val meaning: String?,
    val userReactionStatus: BabynameReactionStatus?,
) : DataModel {

    /**
     * Two names are equal only when every field matches, nulls included; popularity and reaction
     * are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BabyName2) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (recentPopularity != other.recentPopularity) return false
        if (origin != other.origin) return false
        if (meaning != other.meaning) return false
        return userReactionStatus == other.userReactionStatus
    }

    /**
     * Folds all seven fields with the multiplier 31 in the same order equals checks them, so equal
     * names hash alike; a null field adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (recentPopularity?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (meaning?.hashCode() ?: 0)
        result = 31 * result + (userReactionStatus?.hashCode() ?: 0)
        return result
    }

    /**
     * The output is labelled BabyName, not the class name.
     */
    override fun toString(): String {
        return "BabyName(" +
                "id=$id, " +
                "name=$name, " +
                "url=$url, " +
                "recentPopularity=$recentPopularity, " +
                "origin=$origin, " +
                "meaning=$meaning, " +
                "userReactionStatus=$userReactionStatus)"
    }
}
