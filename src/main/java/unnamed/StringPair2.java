/*
 * Immutable pair of two strings; the class also holds one static JsonParserA created when the
 * class loads.
 */
package unnamed;

public final class StringPair2 {
   public static final JsonParserA EMPTY_PAIR_CACHE = new JsonParserA(3);
   public final String first;
   public final String second;

   public StringPair2(String first, String second) {
      this.first = first;
      this.second = second;
   }
}
