/*
 * A single Handler.Callback that serves three targets, chosen by the kind passed to the
 * constructor: kind 0 drives a FrameLoader, kind 1 cancels snackbar entries in a SnackbarQueue,
 * and any other kind records element impressions for an ImpressionTracker. The boolean result
 * tells the Handler whether the message was consumed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public final class CallbackHandler implements Handler.Callback {
   public final int kind;
   public final Object target;

   public CallbackHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean handleMessage(Message message) {
      boolean handled = false;
      switch (this.kind) {
         case 0: {
            FrameLoader loader = (FrameLoader) this.target;
            int what = message.what;
            // what 1 hands over a ready frame and counts as handled. what 2 clears the frame
            // target through the request manager but still returns false. Any other what returns
            // false.
            if (what == 1) {
               loader.onFrameReady((DelayedFrameTarget) message.obj);
               handled = true;
            } else if (what == 2) {
               DelayedFrameTarget frameTarget = (DelayedFrameTarget) message.obj;
               loader.requestManager.clear(frameTarget);
            }
            return handled;
         }
         case 1:
            if (message.what == 0) {
               SnackbarQueue queue = (SnackbarQueue) this.target;
               SnackbarEntry entry = (SnackbarEntry) message.obj;
               // The queue's lock guards current and next. The entry is cancelled with code 2 only
               // if it is still one of them, but the message counts as handled even when the entry
               // is stale.
               synchronized (queue.lock) {
                  if (queue.current == entry || queue.next == entry) {
                     queue.cancelLocked(entry, 2);
                  }
                  handled = true;
               }
            }
            return handled;
         default:
            if (message.what == 0) {
               Object payload = message.obj;
               if (payload instanceof RouteKey) {
                  Impression impression = ((RouteKey) payload).route;
                  if (impression != null) {
                     ImpressionTracker tracker = (ImpressionTracker) this.target;
                     Logger2.log("SnowplowElementImpressionTrackerFactory", null, new ImpressionMessage(impression, 1));
                     TrackerState state = tracker.state;
                     String impressionId = impression.impressionId;
                     // The log line above is written on every message, but trackedIds.add returns
                     // false for an id already present. So onImpression fires at most once per
                     // impression id for a given state.
                     if (state.trackedIds.add(impressionId)) {
                        tracker.onImpression.invoke(impression);
                        for (ViewVisibilityTracker visibilityTracker : (ArrayList<ViewVisibilityTracker>) tracker.visibilityTrackers) {
                           // only a null check on each registered tracker
                           visibilityTracker.getClass();
                        }
                     }
                  }
               }
               // Any what 0 message is consumed, including those whose payload is not a RouteKey
               // or whose route is null.
               handled = true;
            }
            return handled;
      }
   }
}
