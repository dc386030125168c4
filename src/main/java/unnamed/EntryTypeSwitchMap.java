package unnamed;

public abstract class EntryTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ToolType;

    static {
        // Unlisted ordinals stay 0. A missing enum constant is skipped instead of failing class
        // initialization.
        int[] iArr = new int[ToolType.values().length];
        try {
            iArr[ToolType.BabyNames.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ToolType.BirthPreferences.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ToolType = iArr;
    }
}
