/*
 * A BaseMarker callback with one no-argument completion hook.
 */
package unnamed;

public interface CompletionListener extends BaseMarker {
   void onComplete();
}
