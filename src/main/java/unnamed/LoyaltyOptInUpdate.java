/*
 * Immutable view event carrying an enabled flag and a marketing opt-in flag, compared by value.
 */
package unnamed;

public final class LoyaltyOptInUpdate implements ViewEvent {
    public final boolean marketingOptIn;
    public final boolean enabled;

    /**
     * Takes enabled first, although the fields are declared in the opposite order.
     */
    public LoyaltyOptInUpdate(boolean enabled, boolean marketingOptIn) {
        this.enabled = enabled;
        this.marketingOptIn = marketingOptIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoyaltyOptInUpdate)) return false;
        LoyaltyOptInUpdate that = (LoyaltyOptInUpdate) o;
        return enabled == that.enabled && marketingOptIn == that.marketingOptIn;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(enabled);
        // Example: enabled true and opt-in false give 1231 * 31 + 1237 = 39398.
        result = result * 31 + Boolean.hashCode(marketingOptIn);
        return result;
    }

    @Override
    public String toString() {
        return "LoyaltyOptInUpdate(isEnabled=" + enabled + marketingOptIn + ")";
    }
}
