/*
 * Maps each ToolListType ordinal to a switch case number: 1 for BabyNames, 2 for BirthPreferences
 * and 0 for the rest; a constant that no longer exists is skipped.
 */
package unnamed;

public abstract class EntryTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ToolType;

    static {
        int[] iArr = new int[ToolListType.values().length];
        try {
            iArr[ToolListType.BabyNames.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ToolListType.BirthPreferences.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ToolType = iArr;
    }
}
