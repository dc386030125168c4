/*
 * Built once when the class loads. A switch over ApiErrorType reads this array at the value's
 * ordinal and gets 0 for any constant not listed.
 */
package unnamed;

/**
 * Maps each ApiErrorType ordinal to a fixed case number, 1 to 6.
 */
public abstract class ErrorTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ErrorType;

    static {
        // Sized by the current enum so that every ordinal is a valid index. Slots that are not
        // assigned keep the default 0.
        int[] switchMap = new int[ApiErrorType.values().length];
        // Each entry has its own try block. A constant missing at run time throws
        // NoSuchFieldError, which leaves only its own slot at 0 while the others are still filled.
        try {
            switchMap[ApiErrorType.Authorization.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ApiErrorType.General.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ApiErrorType.Network.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ApiErrorType.MissingData.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ApiErrorType.InvalidResponse.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ApiErrorType.InvalidRequest.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$ErrorType = switchMap;
    }
}
