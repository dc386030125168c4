/*
 * Holds one shared format constant built from the pattern "mm".
 */
package unnamed;

public abstract class FormatConstants {

    public static final TaggedHolder2 MINUTE_FORMAT = TaggedHolder2.escapeJsonStrings("", "mm", "");

}
