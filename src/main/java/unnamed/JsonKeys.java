/*
 * Holds two key sets built by TaggedHolder2.escapeJsonStrings: six path keys and one shape key.
 */
package unnamed;

public abstract class JsonKeys {
    public static final TaggedHolder2 pathKeys = TaggedHolder2.escapeJsonStrings("ch", "size", "w", "style", "fFamily", "data");
    public static final TaggedHolder2 shapeKeys = TaggedHolder2.escapeJsonStrings("shapes");
}
