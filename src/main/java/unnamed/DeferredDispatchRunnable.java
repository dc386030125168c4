/*
 * One Runnable type carries a deferred call. kind picks the action, target is the object acted on,
 * index is an integer argument and payload is a second argument, each cast as the kind needs. run
 * copies the fields to locals and dispatches once, with no retry. The kinds cover an adapter
 * refresh, a listener fan-out, delivery of a session result, parsing a web event, registering a
 * JavaScript interface and saving consent.
 */
package unnamed;

import android.os.RemoteException;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.ListenableFuture;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredDispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final int index;
   public final Object payload;

   public DeferredDispatchRunnable(Object target, int index, Object payload, int kind) {
      this.kind = kind;
      this.target = target;
      this.index = index;
      this.payload = payload;
   }

   /**
    * Stores the same four fields as the other constructor; only the order of the arguments
    * differs.
    */
   public DeferredDispatchRunnable(Object target, Object payload, int index, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.index = index;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int index = this.index;
      Object payload = this.payload;
      Object target = this.target;
      // Each kind reads only the fields it needs, and a target or payload of the wrong type for
      // that kind throws ClassCastException.
      switch(kind) {
      case 0: {
         RecyclerView view = (RecyclerView) target;
         RecyclerView.Adapter adapter = (ItemAdapter) payload;
         // RecyclerView rejects adapter notifications while it computes layout, so in that state
         // the change is dropped and not posted again.
         if (!view.isComputingLayout()) {
            adapter.notifyItemChanged(index);
         }
         return;
      }
      case 1:
         ((PositionCallback) ((PositionCallbackHolder) target).callback).onPositionUpdate(index, payload);
         return;
      case 2:
         DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) target,
               (DrmSessionEventListener) payload, index);
         return;
      case 3: {
         CopyOnWriteArraySet set = (CopyOnWriteArraySet) target;
         ListenerEvent event = (ListenerEvent) payload;
         // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed during
         // dispatch do not disturb this loop.
         for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) set) {
            // Released entries are skipped. For every other entry an index of -1 records no flag,
            // but the entry is still marked pending and still receives the event.
            if (!entry.released) {
               if (index != -1) {
                  entry.flags.add(index);
               }
               entry.hasPendingEvents = true;
               event.invoke(entry.listener);
            }
         }
         return;
      }
      case 4: {
         ControllerSession session = (ControllerSession) target;
         Future future = (ListenableFuture) payload;
         SessionOperationResult result;
         try {
            // future.get blocks the running thread until the operation finishes, and a null result
            // fails the check.
            result = (SessionOperationResult) future.get();
            Checks.checkNotNull(result, "SessionResult must not be null");
         } catch (CancellationException e) {
            SessionLog.warnWithError("MCImplBase", "Session operation cancelled", e);
            // A cancellation becomes a result built with 1, and a failure or interrupt becomes one
            // built with -1, so a result is produced in every case.
            result = new SessionOperationResult(1);
         } catch (ExecutionException | InterruptedException e) {
            SessionLog.warnWithError("MCImplBase", "Session operation failed", e);
            result = new SessionOperationResult(-1);
         }
         SessionBinder binder = session.sessionBinder;
         // With no binder the result is dropped; a RemoteException while sending is only logged.
         if (binder != null) {
            try {
               binder.onControllerResult(session.controllerStub, index, result.toBundle());
            } catch (RemoteException e) {
               SessionLog.warn("MCImplBase", "Error in sending");
            }
         }
         return;
      }
      case 5: {
         WebEventBridge bridge = (WebEventBridge) target;
         String json = (String) payload;
         // index must be a valid position in both eventTypes and eventNames, which are read in
         // parallel.
         Enum eventType = bridge.eventTypes[index];
         String eventName = bridge.eventNames[index];
         WebEventBridge.knownEventNames.contains(eventName);
         try {
            JSONObject object = new JSONObject(json);
            bridge.onEvent(eventType, bridge.eventParser.parse(eventType, object));
         } catch (JSONException e) {
            // Malformed JSON is printed and the event is not delivered.
            e.printStackTrace();
         }
         return;
      }
      case 6: {
         PlayerBridge bridge = (PlayerBridge) target;
         ((PlayerWebView) payload).addJavascriptInterface(bridge, "exoPlayerProvider".concat(String.valueOf(index)));
         return;
      }
      case 7:
         im.crisp.client.internal.l0.c.a((im.crisp.client.internal.l0.c) target, index,
               (im.crisp.client.internal.l0.c.c_2) payload);
         return;
      case 8: {
         com.onetrust.otpublishers.headless.UI.TVUI.adapter.k adapter = (com.onetrust.otpublishers.headless.UI.TVUI.adapter.k) target;
         JSONObject object = (JSONObject) payload;
         com.onetrust.otpublishers.headless.UI.TVUI.fragments.u fragment = (com.onetrust.otpublishers.headless.UI.TVUI.fragments.u) adapter.k;
         fragment.a0(object);
         // An index of -1 skips the update below. A different index is written to both the adapter
         // field and the fragment field, and an equal index changes nothing.
         if (index != -1) {
            com.onetrust.otpublishers.headless.UI.TVUI.adapter.k tvAdapter = fragment.V;
            if (index != tvAdapter.j) {
               tvAdapter.j = index;
               fragment.Z = index;
            }
         }
         return;
      }
      case 9: {
         com.onetrust.otpublishers.headless.UI.TVUI.fragments.i fragment = (com.onetrust.otpublishers.headless.UI.TVUI.fragments.i) target;
         String consent = (String) payload;
         OTLogger.c(4, "OneTrust", "Saving Consent on BG thread");
         // The consent is saved before any event is sent. After that come two events, one built
         // from index and then one built with 17 that carries the consent string.
         fragment.H.saveConsent(consent);
         com.onetrust.otpublishers.headless.UI.Helper.g helper = fragment.K;
         EventPayload event = new EventPayload(index, 1);
         com.onetrust.otpublishers.headless.Internal.Event.a eventListener = fragment.I;
         helper.getClass();
         com.onetrust.otpublishers.headless.UI.Helper.g.j(event, eventListener);
         EventPayload savedEvent = new EventPayload(17, 1);
         savedEvent.data = consent;
         com.onetrust.otpublishers.headless.UI.Helper.g savedHelper = fragment.K;
         com.onetrust.otpublishers.headless.Internal.Event.a savedListener = fragment.I;
         savedHelper.getClass();
         com.onetrust.otpublishers.headless.UI.Helper.g.j(savedEvent, savedListener);
         return;
      }
      case 10: {
         com.onetrust.otpublishers.headless.UI.TVUI.adapter.k adapter = (com.onetrust.otpublishers.headless.UI.TVUI.adapter.k) target;
         JSONObject object = (JSONObject) payload;
         ((com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.f0) adapter.k).d0(object, index);
         return;
      }
      default: {
         com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.f fragment = (com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.f) target;
         String consent = (String) payload;
         OTLogger.c(4, "OneTrust", "Saving Consent on BG thread");
         OTPublishersHeadlessSDK sdk = fragment.H;
         sdk.getClass();
         sdk.saveConsent(consent);
         fragment.K.getClass();
         com.onetrust.otpublishers.headless.UI.Helper.g.j(new EventPayload(index, 1), fragment.I);
         EventPayload savedEvent = new EventPayload(17, 1);
         savedEvent.data = consent;
         // In this branch the event that carries the consent is sent only after fragment.K is
         // checked.
         if (fragment.K != null) {
            com.onetrust.otpublishers.headless.UI.Helper.g.j(savedEvent, fragment.I);
         }
         return;
      }
      }
   }
}
