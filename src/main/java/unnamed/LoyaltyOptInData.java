/*
 * Immutable value that pairs the opt-in choice with whether submit was clicked; equality, hashing
 * and the text form all use exactly these two flags.
 */
package unnamed;

public final class LoyaltyOptInData {
    public final boolean isOptedIn;
    public final boolean isSubmitClicked;

    public LoyaltyOptInData(boolean isOptedIn, boolean isSubmitClicked) {
        this.isOptedIn = isOptedIn;
        this.isSubmitClicked = isSubmitClicked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoyaltyOptInData)) {
            return false;
        }
        LoyaltyOptInData loyaltyOptInData = (LoyaltyOptInData) obj;
        if (this.isOptedIn != loyaltyOptInData.isOptedIn) {
            return false;
        }
        if (this.isSubmitClicked != loyaltyOptInData.isSubmitClicked) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the opt-in hash plus the submit hash. Boolean.hashCode gives 1231
        // for true and 1237 for false, so (true, false) hashes to 31*1231+1237 = 39398.
        return Boolean.hashCode(this.isSubmitClicked) + (Boolean.hashCode(this.isOptedIn) * 31);
    }

    @Override
    public final String toString() {
        return "LoyaltyOptInData(isOptedIn=" + this.isOptedIn + ", isSubmitClicked=" + this.isSubmitClicked + ")";
    }
}
