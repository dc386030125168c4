/*
 * Holds two shared key holders, created once at class load from the strings shown.
 */
package unnamed;

public abstract class QueryKeys {
    public static final TaggedHolder2 efKeys = TaggedHolder2.escapeJsonStrings("ef");
    public static final TaggedHolder2 tyAndVersionKeys = TaggedHolder2.escapeJsonStrings("ty", "v");
}
