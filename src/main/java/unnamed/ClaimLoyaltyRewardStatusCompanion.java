package unnamed;

/**
 * The companion object of the ClaimLoyaltyRewardStatus enum (its static Companion field).
 */
public final class ClaimLoyaltyRewardStatusCompanion {
    /**
     * The constant whose raw value is [rawValue]; a value this version does not know maps to
     * UNKNOWN__ (as the reward claim's response adapter reads the status).
     */
    public final ClaimLoyaltyRewardStatus safeValueOf(String rawValue) {
        for (ClaimLoyaltyRewardStatus status : ClaimLoyaltyRewardStatus.values()) {
            if (status.getRawValue().equals(rawValue)) {
                return status;
            }
        }
        return ClaimLoyaltyRewardStatus.UNKNOWN__;
    }
}
