/*
 * Restores fullscreen system UI on resume when the fullscreen flag is set and ignores every other
 * event. The public fields are set from outside, and view must be non-null before a resume with
 * the flag on, or the call throws.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.view.View;

public final class FullscreenLifecycleObserver implements StateChangeListener {
   public boolean fullscreen;
   public View view;
   public Handler handler;
   public FullscreenHelper helper;
   public FullscreenController controller;

   @Override
   public void onStateChanged(LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
      switch(event) {
      case ON_RESUME:
         if(this.fullscreen) {
            // re-apply the immersive fullscreen system UI flags
            this.view.setSystemUiVisibility(5638);
         }
         break;
      default:
         break;
      }
   }
}
