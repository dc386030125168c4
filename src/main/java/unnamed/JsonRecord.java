/*
 * ArgumentBase subclass adding nothing beyond passing its JsonReader3 up to the parent.
 */
package unnamed;

public final class JsonRecord extends ArgumentBase {
   public JsonRecord(JsonReader3 props) {
      super(props);
   }
}
