package unnamed;

/**
 * Maps each ErrorType ordinal to a fixed case number, 1 to 6.
 */
public abstract class ErrorTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ErrorType;

    static {
        // Sized from the live enum, so later constants get slot 0, meaning no case.
        int[] switchMap = new int[ErrorType.values().length];
        // Each entry is guarded separately. A constant missing at runtime is skipped without
        // failing class initialisation.
        try {
            switchMap[ErrorType.Authorization.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ErrorType.General.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ErrorType.Network.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ErrorType.MissingData.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ErrorType.InvalidResponse.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[ErrorType.InvalidRequest.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$ErrorType = switchMap;
    }
}
