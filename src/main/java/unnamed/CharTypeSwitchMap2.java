package unnamed;

/**
 * Maps each constant's ordinal to a case number. Entries left at 0 match no case, so a constant
 * missing at runtime falls to the default branch.
 */
public abstract class CharTypeSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$CharType;

    static {
        // Sized from the live enum, so every ordinal present at runtime has a slot.
        int[] map = new int[CharType.values().length];
        try {
            map[CharType.Numeric.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CharType.Alpha.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CharType.AlphaNumeric.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CharType.All.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CharType = map;
    }
}
