package unnamed;

/** Name sets used when selecting keys while reading JSON objects. */
public abstract class JsonKeyNames {
  /**
   * Each name set is built once at class load and shared by all readers.
   */
  public static final TaggedHolder2 keyPathA = TaggedHolder2.escapeJsonStrings("s", "a");

  public static final TaggedHolder2 keyPathB = TaggedHolder2.escapeJsonStrings("s", "e", "o", "r");

  public static final TaggedHolder2 keyPathC = TaggedHolder2.escapeJsonStrings("fc", "sc", "sw", "t", "o");
}
