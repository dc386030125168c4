/*
 * A content update carrying the loyalty profile, support and opt-in flags, the points-counter
 * module flag and the settings model. Equality and hashing use all five fields.
 */
package unnamed

class LoyaltyProgramUserProfileUpdate(
    val profile: ConsentFeedData,
    val supported: Boolean,
    val optedIn: Boolean,
    val hasLoyaltyPointsCounterModule: Boolean,
    val settings: LoyaltyChallengeStreakModel,
) : ContentUpdate {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyProgramUserProfileUpdate) return false

        if (profile != other.profile) return false
        if (supported != other.supported) return false
        if (optedIn != other.optedIn) return false
        if (hasLoyaltyPointsCounterModule != other.hasLoyaltyPointsCounterModule) return false
        if (settings != other.settings) return false

        return true
    }

    /**
     * Each field folds in as 31 times the running result plus its hash, in the same order equals
     * checks them.
     */
    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + supported.hashCode()
        result = 31 * result + optedIn.hashCode()
        result = 31 * result + hasLoyaltyPointsCounterModule.hashCode()
        result = 31 * result + settings.hashCode()
        return result
    }

    /**
     * settings is left out of this text even though equals and hashCode compare it, so two unequal
     * updates can print alike.
     */
    override fun toString(): String =
        "LoyaltyProgramUserProfileUpdate(" +
                "profile=$profile, " +
                "supported=$supported, " +
                "optedIn=$optedIn, " +
                "hasLoyaltyPointsCounterModule=$hasLoyaltyPointsCounterModule" +
                ")"
}
