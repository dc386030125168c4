/*
 * Runnable that delivers one DRM session event by passing a stored dispatcher and listener to one
 * of four static EventDispatcher methods. The integer code given at construction picks which
 * method runs. All three fields are fixed in the constructor, so each run call repeats the same
 * call.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {

  public final int eventType;

  public final DrmSessionEventListener listener;
  public final DrmSessionEventListener.EventDispatcher eventDispatcher;

  public DrmEventRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener listener, int eventType) {
    this.eventType = eventType;
    this.eventDispatcher = eventDispatcher;
    this.listener = listener;
  }

  @Override
  public final void run() {
      int i = this.eventType;
      DrmSessionEventListener drmSessionEventListener = this.listener;
      DrmSessionEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
      // Codes 0, 1 and 2 each map to their own call; any other value, negatives included, falls
      // through to the default call b.
      switch (i) {
          case 0:
              DrmSessionEventListener.EventDispatcher.f(eventDispatcher, drmSessionEventListener);
              break;
          case 1:
              DrmSessionEventListener.EventDispatcher.a(eventDispatcher, drmSessionEventListener);
              break;
          case 2:
              DrmSessionEventListener.EventDispatcher.d(eventDispatcher, drmSessionEventListener);
              break;
          default:
              DrmSessionEventListener.EventDispatcher.b(eventDispatcher, drmSessionEventListener);
              break;
      }
  }
}
