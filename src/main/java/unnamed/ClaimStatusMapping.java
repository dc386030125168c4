/*
 * Builds two lookup tables that turn a ClaimStatus or ClaimFailureReason constant into a fixed
 * case number. Each table is indexed by the constant's ordinal, so a switch can branch on the
 * stable numbers 1 to 5 and 1 to 6 whatever order the enums declare their constants in. Both
 * tables are filled once, in the static initializer.
 */
package unnamed;

/** Switch lookup tables for reward availability and claim failure values. */
public abstract class ClaimStatusMapping {
    /**
     * Indexed by ClaimStatus ordinal; for example, Claimed always reads 4 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$unnamed$ClaimStatus;
    public static final int[] $SwitchMap$unnamed$ClaimFailureReason;

    static {
        // Sized from values() so every ordinal is a valid index; a slot left unset reads 0, which
        // matches no case number.
        int[] availabilityMap = new int[ClaimStatus.values().length];
        try {
            // Each mapping is guarded on its own: if a constant is missing at run time,
            // NoSuchFieldError is swallowed and only that slot stays 0.
            availabilityMap[ClaimStatus.Available.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            availabilityMap[ClaimStatus.NoLongerAvailable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            availabilityMap[ClaimStatus.NotYetAvailable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            availabilityMap[ClaimStatus.Claimed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            availabilityMap[ClaimStatus.OutOfStock.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ClaimStatus = availabilityMap;
        int[] failureMap = new int[ClaimFailureReason.values().length];
        try {
            failureMap[ClaimFailureReason.UserSuspended.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            failureMap[ClaimFailureReason.AlreadyClaimed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            failureMap[ClaimFailureReason.InsufficientPoints.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            failureMap[ClaimFailureReason.MissingFulfillmentAddress.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            failureMap[ClaimFailureReason.OutOfStock.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            failureMap[ClaimFailureReason.Unavailable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ClaimFailureReason = failureMap;
    }
}
