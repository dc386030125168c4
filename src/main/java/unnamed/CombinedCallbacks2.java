/*
 * Joins AdResponseListener and AdEventListener into one type, adding no methods.
 */
package unnamed;

public interface CombinedCallbacks2 extends AdResponseListener, AdEventListener {
}
