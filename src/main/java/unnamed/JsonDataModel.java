/*
 * Thin ArgumentBase subclass whose constructor only forwards the JsonReader3 to the superclass.
 */
package unnamed;

public final class JsonDataModel extends ArgumentBase {
   public JsonDataModel(JsonReader3 props) {
      super(props);
   }
}
