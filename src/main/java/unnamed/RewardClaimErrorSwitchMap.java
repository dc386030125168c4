/*
 * Builds a table from each RedeemError ordinal to a fixed case number from 1 to 6, so switch code
 * keyed on the table does not depend on the enum's declaration order.
 */
package unnamed;

public abstract class RewardClaimErrorSwitchMap {
    public static final int[] $SwitchMap$unnamed$RewardClaimError;

    static {
        // Sized by values().length, so any constant not listed keeps the value 0.
        int[] iArr = new int[RedeemError.values().length];
        // Each store is guarded on its own: if a named constant is absent at run time, its
        // NoSuchFieldError is swallowed and the other entries are still filled.
        try {
            iArr[RedeemError.UserSuspended.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RedeemError.AlreadyClaimed.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[RedeemError.InsufficientPoints.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[RedeemError.MissingFulfillmentAddress.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[RedeemError.OutOfStock.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[RedeemError.Unavailable.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$unnamed$RewardClaimError = iArr;
    }
}
