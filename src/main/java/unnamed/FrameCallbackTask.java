/*
 * A Choreographer frame callback with two modes set by the constructor. Mode 0 runs a wrapped
 * Runnable on the next frame. Mode 1, built from a ProfileInstallerInitializer whose instance is
 * not kept, posts a ContextRunnable holding the stored Context to the main looper after a
 * randomized delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackTask
implements Choreographer.FrameCallback {
    public final int mode;
    public final Object payload;

    public FrameCallbackTask(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.mode = 1;
        this.payload = context;
    }

    public FrameCallbackTask(Runnable runnable) {
        this.mode = 0;
        this.payload = runnable;
    }

    @Override
    public final void doFrame(long l) {
        switch (this.mode) {
            case 0: {
                ((Runnable) this.payload).run();
                return;
            }
            default: {
                Context context = (Context) this.payload;
                // On API 28 and above, PlatformApiHelper builds an async handler; older versions
                // use a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? PlatformApiHelper.createAsyncSecondaryHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 ms, and adding 5000
                // gives a total delay of 5000 to 5999 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextRunnable(context, 3), delay + 5000);
                return;
            }
        }
    }
}
