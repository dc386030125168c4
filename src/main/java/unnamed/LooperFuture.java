/*
 * A Guava AbstractFuture tied to a looper. Its handler targets that looper's thread, and the
 * future also holds a pending listener and a flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.AbstractFuture;

public final class LooperFuture extends AbstractFuture {

  public PendingListener listener;
  public boolean pending;

  public final Handler handler;

  public LooperFuture(Looper looper) {
    handler = new Handler(looper);
  }
}
