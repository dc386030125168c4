/*
 * Holds a shared set of five short JSON field names, prepared once by
 * TaggedHolder2.escapeJsonStrings.
 */
package unnamed;

public abstract class JsonFieldOptions {
   public static final TaggedHolder2 NAME_OPTIONS = TaggedHolder2.escapeJsonStrings("nm", "p", "s", "hd", "d");
}
