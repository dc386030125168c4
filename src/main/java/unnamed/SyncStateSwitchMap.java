/*
 * Maps each SyncStatus ordinal to a case number: Synced 1, New 2, Updated 3, Deleted 4. Any
 * ordinal not listed is left at 0.
 */
package unnamed;

public abstract class SyncStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$SyncState;

    static {
        int[] ordinals = new int[SyncStatus.values().length];
        try {
            // A constant missing at run time raises NoSuchFieldError, which is swallowed so the
            // other entries still fill.
            ordinals[SyncStatus.Synced.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SyncStatus.New.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SyncStatus.Updated.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SyncStatus.Deleted.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SyncState = ordinals;
    }
}
