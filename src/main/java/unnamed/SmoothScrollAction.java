/*
 * Holds a pending smooth scroll for a RecyclerView and applies it in performScroll, where a
 * pending targetPosition takes priority over a pending scroll by dx and dy.
 */
package unnamed;

import android.util.Log;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollAction {
   public int dx;
   public int dy;
   public int duration;
   public Interpolator interpolator;
   public boolean pendingUpdate;
   public int targetPosition;
   public int updateCount;

   /**
    * Invalid settings only log and leave pendingUpdate set, so the same check repeats on the next
    * call. updateCount counts consecutive applied updates and resets only on a call with nothing
    * pending, so an eleventh straight update logs an error.
    */
   public final void performScroll(RecyclerView view) {
      int position = this.targetPosition;
      if (position >= 0) {
         this.targetPosition = -1;
         view.W(position);
         this.pendingUpdate = false;
      } else if (this.pendingUpdate) {
         Interpolator interpolator = this.interpolator;
         if (interpolator != null && this.duration < 1) {
            Logger3.v("If you provide an interpolator, you must set a positive duration");
         } else {
            int duration = this.duration;
            if (duration < 1) {
               Logger3.v("Scroll duration must be a positive number");
            } else {
               view.z0.c(this.dx, this.dy, duration, interpolator);
               ++this.updateCount;
               if (this.updateCount > 10) {
                  Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
               }

               this.pendingUpdate = false;
            }
         }
      } else {
         this.updateCount = 0;
      }

   }
}
