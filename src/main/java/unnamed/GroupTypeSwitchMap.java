/*
 * Builds a table from each GroupCarouselType ordinal to case numbers 1 to 4 for switch statements;
 * any other constant maps to 0. Each entry is wrapped so a constant missing at run time throws
 * NoSuchFieldError that is skipped, and the rest of the table is still filled.
 */
package unnamed;

public abstract class GroupTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$GroupType;

    static {
        int[] map = new int[GroupCarouselType.values().length];
        try {
            map[GroupCarouselType.TtcGroup.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[GroupCarouselType.BirthClub.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[GroupCarouselType.Trending.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[GroupCarouselType.MyGroups.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$GroupType = map;
    }
}
