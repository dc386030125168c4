/*
 * ChecklistStatus value that carries one step count. Two instances are equal when their totalSteps
 * match.
 */
package unnamed;

public final class LoyaltyStreakChallengeFailed implements ChecklistStatus {
    public final int totalSteps;

    public LoyaltyStreakChallengeFailed(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoyaltyStreakChallengeFailed) && this.totalSteps == ((LoyaltyStreakChallengeFailed) obj).totalSteps;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so equal counts give equal hashes, as equals
        // requires.
        return Integer.hashCode(this.totalSteps);
    }

    @Override
    public final String toString() {
        return FormatUtils.wrapInt(this.totalSteps, "LoyaltyStreakChallengeFailed(totalSteps=", ")");
    }
}
