/*
 * Handler whose role is fixed by messageType at construction. Type 0 finishes a MessageTemplate
 * task for its IsItSafeItemLoader, either delivering the result or releasing the task. Type 1
 * serves image messages 3, 8 and 13 for ImageRequestManager. Any other type reposts an empty
 * message to itself every second.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class RequestHandler extends Handler {

  public final int messageType;

  public RequestHandler(Looper looper, int messageType) {
    super(looper);
    this.messageType = messageType;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (messageType) {
      case 0:
        FormattedMessage fm = (FormattedMessage) msg.obj;
        switch (msg.what) {
          case 1:
            MessageTemplate mt = ((FormattedMessage) msg.obj).template;
            Object o = ((FormattedMessage) msg.obj).args[0];
            // A cancelled task is released only if it is still the loader's pending task, and its
            // result is never delivered.
            if (mt.isCancelled.get()) {
              CountDownLatch latch3 = mt.latch;
              try {
                IsItSafeItemLoader stream = mt.loader;
                if (stream.pending == mt) {
                  SystemClock.uptimeMillis();
                  stream.pending = null;
                  stream.release();
                }
              } finally {
                // The latch is counted down in finally, so waiters are freed even if release()
                // throws.
                latch3.countDown();
              }
            } else {
              try {
                IsItSafeItemLoader stream = mt.loader;
                // The result reaches the callback only when this task is still active and the
                // loader is not closed. A task that is only pending is released instead.
                if (stream.active == mt) {
                  if (!stream.closed) {
                    SystemClock.uptimeMillis();
                    stream.active = null;
                    ResultCallback callback = stream.callback;
                    if (callback != null) {
                      // On the main looper the callback's deliverOnMain is used; on any other
                      // looper, deliver is used.
                      if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback.deliverOnMain(o);
                      } else {
                        callback.deliver(o);
                      }
                    }
                  }
                } else if (stream.pending == mt) {
                  SystemClock.uptimeMillis();
                  stream.pending = null;
                  stream.release();
                }
              } finally {
                mt.latch.countDown();
              }
            }
            // The state becomes FINISHED after either branch, but not when a try block throws,
            // because the exception propagates past the finally.
            mt.state = TaskState.FINISHED;
            return;
          case 2:
            MessageTemplate template = ((FormattedMessage) msg.obj).template;
            return;
        }
        // Type 0 ignores any what value other than 1 and 2.
        return;
      case 1:
        switch (msg.what) {
          case 3:
            // what 3 hands a finished target's request back to its manager.
            ImageTargetBase result = (ImageTargetBase) msg.obj;
            result.manager.getClass();
            result.manager.complete(result.getRequest());
            return;
          case 8:
            List list = (List) msg.obj;
            int size1 = list.size();
            for (int i = 0; i < size1; i++) {
              DeliveryEntry holder = (DeliveryEntry) list.get(i);
              ImageRequestManager manager = holder.manager;
              manager.getClass();
              ImageTargetBase singleTarget = holder.singleTarget;
              List targets = holder.targets;

              boolean deliverMultipleTargets;
              // A holder with no single target and a null or empty target list is skipped.
              if (targets != null && !targets.isEmpty())
                deliverMultipleTargets = true;
              else
                deliverMultipleTargets = false;

              if (singleTarget == null && !deliverMultipleTargets)
                continue;

              Uri uri = holder.request.uri;
              Exception exception = holder.error;
              Bitmap bitmap = holder.bitmap;
              DataSource2 dataSource = holder.source;

              // The single target is notified first and then each extra target, all with the same
              // bitmap, source and error.
              if (singleTarget != null)
              	manager.notifyTarget(bitmap, dataSource, singleTarget, exception);

              if (deliverMultipleTargets) {
                int size2 = targets.size();
                for (int j = 0; j < size2; j++) {
                  manager.notifyTarget(bitmap, dataSource, (ImageTargetBase) targets.get(j), exception);
                }
              }
            }
            return;
          case 13:
            List list2 = (List) msg.obj;
            int size = list2.size();
            for (int k = 0; k < size; k++) {
              ImageTargetBase target = (ImageTargetBase) list2.get(k);
              ImageRequestManager manager = target.manager;
              manager.getClass();
              Bitmap bitmap = null;
              // The memory cache is checked only when shouldReadFromMemoryCache(0) allows it. A
              // hit notifies the target with source MEMORY and no error. A miss, or a skipped
              // check, enqueues the target for a full load.
              if (MemoryCachePolicy.shouldReadFromMemoryCache(0)) {
                Object obj = target.key;
                bitmap = manager.loadFromMemory(obj);
              }
              if (bitmap != null)
                manager.notifyTarget(bitmap, DataSource2.MEMORY, target, null);
              else
                manager.enqueue(target);
            }
            return;
          default:
            // Type 1 throws on any what value other than 3, 8 or 13, so senders must use only
            // those.
            throw new AssertionError("Unknown handler message received: " + msg.what);
        }
      default:
        // obtainMessage() targets this handler, so handling it reposts again, giving a one-second
        // loop that nothing here stops.
        sendMessageDelayed(obtainMessage(), 1000L);
    }
  }
}
