/*
 * Callback that receives a JsonRequestHolder once a result is ready.
 */
package unnamed;

public interface ResultListener2 extends BaseMarker {
   void onResult(JsonRequestHolder holder);
}
