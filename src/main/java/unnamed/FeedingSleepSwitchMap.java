/*
 * Builds a table from GuideType ordinal to a case number: Feeding gives 1, Sleep gives 2, and
 * every other ordinal stays 0; a constant that does not exist is skipped.
 */
package unnamed;

public abstract class FeedingSleepSwitchMap {
    public static final int[] $SwitchMap$unnamed$TrackerType;

    static {
        int[] mapping = new int[GuideType.values().length];
        try {
            mapping[GuideType.Feeding.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GuideType.Sleep.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TrackerType = mapping;
    }
}
