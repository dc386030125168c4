/*
 * A lookup table from each JsonValueType ordinal to a case number from 1 to 7, in the order
 * assigned here: NULL is 1 and BEGIN_ARRAY is 7. It is filled once at class load and read by
 * switches over that enum.
 */
package unnamed;

public abstract class JsonTokenSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$JsonValueType;

    static {
        // Sized by the enum so that every ordinal indexes it. Constants not assigned below read as
        // 0.
        int[] switchMap = new int[JsonValueType.values().length];
        // A NoSuchFieldError from one absent constant is swallowed for that entry alone, so the
        // remaining entries are still filled.
        try {
            switchMap[JsonValueType.NULL.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[JsonValueType.BOOLEAN.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[JsonValueType.LONG.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[JsonValueType.NUMBER.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[JsonValueType.STRING.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[JsonValueType.BEGIN_OBJECT.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[JsonValueType.BEGIN_ARRAY.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$JsonValueType = switchMap;
    }
}
