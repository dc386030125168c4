/*
 * Defers a call on a DashMediaSource until run executes: action 0 calls the static helper b with
 * the source, and any other action calls a.
 */
package unnamed;

import androidx.media3.exoplayer.dash.DashMediaSource;

public final class DashSourceTask implements Runnable {
   public final int action;
   public final DashMediaSource source;

   public DashSourceTask(DashMediaSource source, int action) {
      this.action = action;
      this.source = source;
   }

   @Override
   public final void run() {
      int action = this.action;
      DashMediaSource source = this.source;
      switch(action) {
      case 0:
         DashMediaSource.b(source);
         break;
      default:
         DashMediaSource.a(source);
      }

   }
}
