/*
 * Applies an aspect ratio and a resize mode to the host's frame layout; the mode passed in chooses
 * resize mode 0 or 4.
 */
package unnamed;

public final class AspectRatioRunnable implements Runnable {
   public final int mode;
   public final SurfaceController host;
   public final float aspectRatio;

   @Override
   public final void run() {
      // Mode 0 maps to resize mode 0, and any other mode, such as 1 or 7, maps to resize mode 4.
      // Both paths set the same ratio.
      switch (this.mode) {
         case 0:
            this.host.frameLayout.setAspectRatio(this.aspectRatio);
            this.host.frameLayout.setResizeMode(0);
            break;
         default:
            this.host.frameLayout.setAspectRatio(this.aspectRatio);
            this.host.frameLayout.setResizeMode(4);
      }

   }

   public AspectRatioRunnable(SurfaceController host, float aspectRatio, int mode) {
      this.mode = mode;
      this.host = host;
      this.aspectRatio = aspectRatio;
   }
}
