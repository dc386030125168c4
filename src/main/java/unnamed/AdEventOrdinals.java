/*
 * Builds a lookup table that gives each AdLifecycleEvent ordinal a fixed case number, LOADED 1,
 * IMPRESSION 2, COMPLETED 3 and DESTROYED 4, for use by switch statements. Each entry is guarded
 * by catching NoSuchFieldError, so a constant that is absent leaves its slot at 0.
 */
package unnamed;

public abstract class AdEventOrdinals {
    public static final int[] $SwitchMap$unnamed$AdLifecycleEvent;

    static {
        int[] ordinals = new int[AdLifecycleEvent.values().length];
        try {
            ordinals[AdLifecycleEvent.LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdLifecycleEvent.IMPRESSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdLifecycleEvent.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdLifecycleEvent.DESTROYED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AdLifecycleEvent = ordinals;
    }
}
