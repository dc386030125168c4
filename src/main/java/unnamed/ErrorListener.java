/*
 * A StateValue that also receives failures through onError.
 */
package unnamed;

public interface ErrorListener extends StateValue {
    void onError(Throwable throwable);
}
