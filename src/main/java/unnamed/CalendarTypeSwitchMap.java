package unnamed;

/**
 * Maps enum ordinals to switch cases: the Calendar constant gets case 1, and every other ordinal
 * stays 0.
 */
public abstract class CalendarTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$SourceType;

    static {
        int[] iArr = new int[CalendarKind.values().length];
        try {
            iArr[CalendarKind.Calendar.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$SourceType = iArr;
    }
}
