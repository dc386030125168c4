/*
 * Holds six short JSON key strings, run once through TaggedHolder2.escapeJsonStrings when the
 * class loads.
 */
package unnamed;

public abstract class ProfileJsonKeys {
    public static final TaggedHolder2 KEYS = TaggedHolder2.escapeJsonStrings("s", "e", "o", "nm", "m", "hd");
}
