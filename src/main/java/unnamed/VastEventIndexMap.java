/*
 * Lookup table from AdEventType ordinals to case numbers 1-11, for use by switch statements on
 * that enum. Each entry is written in its own try block, so a constant missing from the enum at
 * runtime is skipped. Its slot keeps 0, which no case number matches.
 */
package unnamed;

public abstract class VastEventIndexMap {
    public static final int[] $SwitchMap$unnamed$AdEventType;

    static {
        // Sized to the enum's constant count at class load, so ordinals not listed below stay 0.
        int[] is = new int[AdEventType.values().length];
        try {
            is[AdEventType.LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.IMPRESSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.CLICKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.VOLUME_CHANGED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.RESUMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.FIRST_QUARTILE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.MIDPOINT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.THIRD_QUARTILE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.COMPLETED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdEventType.DESTROYED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AdEventType = is;
    }
}
