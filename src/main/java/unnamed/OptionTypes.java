/*
 * Holds four distinct instances, FIRST through FOURTH, created once when the class loads; the
 * class adds no fields of its own, so they differ only by identity.
 */
package unnamed;

public final class OptionTypes extends CardUtils {
    public static final OptionTypes FIRST;
    public static final OptionTypes FOURTH;
    public static final OptionTypes SECOND;
    public static final OptionTypes THIRD;

    static {
        OptionTypes optiontypes3 = new OptionTypes();
        FIRST = optiontypes3;
        OptionTypes optiontypes2 = new OptionTypes();
        SECOND = optiontypes2;
        OptionTypes optiontypes = new OptionTypes();
        THIRD = optiontypes;
        OptionTypes optiontypes4 = new OptionTypes();
        FOURTH = optiontypes4;
    }
}
