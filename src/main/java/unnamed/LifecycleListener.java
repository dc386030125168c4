/*
 * Receives create, start, resume, pause and stop events, each for an AdItem.
 */
package unnamed;

public interface LifecycleListener {
   void onCreate(AdItem item);

   void onStart(AdItem item);

   void onResume(AdItem item);

   void onPause(AdItem item);

   void onStop(AdItem item);
}
