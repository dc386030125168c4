/*
 * Runnable that defers one lifecycle callback: it captures a Lifecycle receiver, the
 * LifecycleSource to pass it and a mode, and run calls the chosen callback on the receiver with
 * that source.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
   public final int mode;
   public final Lifecycle receiver;
   public final LifecycleSource argument;


   public CallbackRunnable(Lifecycle receiver, LifecycleSource argument, int mode) {
      this.mode = mode;
      this.receiver = receiver;
      this.argument = argument;
   }

   // Mode 0 dispatches onStart, any other mode onStop.
   @Override
   public final void run() {
      int currentMode = this.mode;
      LifecycleSource source = this.argument;
      Lifecycle target = this.receiver;
      switch (currentMode) {
         case 0:
            target.onStart(source);
            return;
         default:
            target.onStop(source);
      }
   }
}
