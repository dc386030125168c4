/*
 * Holds two lookup tables from enum ordinals to case numbers: HomeFeed 1 and Discover 2 for
 * FeedSource, Backward 1 and Forward 2 for ScrollDirection, and 0 for any other constant. Each
 * store is guarded, so a constant missing at run time leaves its slot at 0 instead of failing
 * class initialization.
 */
package unnamed;

public abstract class PlayerSwitchMap {
    public static final int[] $SwitchMap$unnamed$FeedSource;
    public static final int[] $SwitchMap$unnamed$ScrollDirection;

    static {
        int[] iArr = new int[FeedSource.values().length];
        try {
            iArr[FeedSource.HomeFeed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FeedSource.Discover.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FeedSource = iArr;
        int[] iArr2 = new int[ScrollDirection.values().length];
        try {
            iArr2[ScrollDirection.Backward.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[ScrollDirection.Forward.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ScrollDirection = iArr2;
    }
}
