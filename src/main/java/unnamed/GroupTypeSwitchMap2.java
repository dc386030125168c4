/*
 * Builds a lookup from GroupCarouselType ordinals to switch case numbers 1 to 4 for TtcGroup,
 * BirthClub, Trending and MyGroups; any other constant maps to 0.
 */
package unnamed;

/**
 * Switch map from {@link GroupType} constants to case numbers.
 */
public abstract class GroupTypeSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$GroupType;

    static {
        int[] is = new int[GroupCarouselType.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is caught so the remaining
        // entries still load.
        try {
            is[GroupCarouselType.TtcGroup.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[GroupCarouselType.BirthClub.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[GroupCarouselType.Trending.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[GroupCarouselType.MyGroups.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$GroupType = is;
    }
}
