/*
 * Callback that receives a CallbackResult through onResult; it extends BaseMarker.
 */
package unnamed;

public interface ResultListener3 extends BaseMarker {
   void onResult(CallbackResult result);
}
