/*
 * Runs one of four unrelated deferred actions, chosen by mode. The actions share the untyped
 * holder, firstArg, secondArg and thirdArg slots, and each branch casts them to its own types.
 * Mode 0 closes a cascading popup submenu and may act on a menu item. Mode 1 removes a media
 * browser subscription. Mode 2 emits a socket event with an optional acknowledgement. Any other
 * mode starts a window insets animation. A slot filled with the wrong type for its mode fails with
 * a ClassCastException when the action runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONArray;

public final class DispatchRunnable4 implements Runnable {
    public final Object firstArg;

    public final Object holder;

    public final int mode;

    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Always builds the insets-animation action: mode 3 is handled by the default branch of run.
     */
    public DispatchRunnable4(View view, InsetsAnimationHandle animation, InsetsAnimationBounds bounds, ValueAnimator animator) {
        this.mode = 3;
        this.firstArg = view;
        this.secondArg = animation;
        this.thirdArg = bounds;
        this.holder = animator;
    }

    public DispatchRunnable4(int mode, Object holder, Object firstArg, Object secondArg, Object thirdArg) {
        this.mode = mode;
        this.holder = holder;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        CascadingPopup popup;
        PopupMenuInfo info;
        MenuEntry item;
        boolean removed;
        switch (this.mode) {
            case 0:
                popup = (CascadingPopup) ((StreamFetcher) this.holder).popup;
                item = (MenuEntry) this.secondArg;
                info = (PopupMenuInfo) this.firstArg;
                // The closingSubMenu flag is true only for the duration of this close call, and
                // close(false) is passed so that enclosing menus stay open.
                if (info != null) {
                    popup.closingSubMenu = true;
                    info.menu.close(false);
                    popup.closingSubMenu = false;
                }
                // The item action runs, with flag 4, only when the item is enabled and has a
                // submenu.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuModel) this.thirdArg).performItemAction(item, null, 4);
                    return;
                }
                return;
            case 1:
                String id = (String) this.secondArg;
                // Connections are keyed by the binder of the client's Messenger; a client that
                // never connected finds no record here.
                IBinder binder = ((Messenger) ((MediaBrowserServiceCallbacks) this.firstArg).target).getBinder();
                BrowserServiceCallbacks callbacks = (BrowserServiceCallbacks) this.holder;
                ConnectionRecord connection = (ConnectionRecord) ((BrowserService) callbacks.service).connections.get(binder);
                if (connection == null) {
                    Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + id);
                    return;
                }
                HashMap subscriptions = connection.subscriptions;
                BrowserService service = (BrowserService) callbacks.service;
                IBinder token = (IBinder) this.thirdArg;
                removed = false;
                try {
                    // A null token removes every subscription under the id; otherwise only entries
                    // whose token is that same object, compared by reference, are removed.
                    if (token == null) {
                        if (subscriptions.remove(id) != null) {
                            removed = true;
                        }
                    } else {
                        List list = (List) subscriptions.get(id);
                        if (list != null) {
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                if (token == ((SubscriptionEntry) iterator.next()).token) {
                                    iterator.remove();
                                    removed = true;
                                }
                            }
                            // An id whose list becomes empty is dropped, so later lookups of that
                            // id find nothing rather than an empty list.
                            if (list.isEmpty()) {
                                subscriptions.remove(id);
                            }
                        }
                    }
                } finally {
                    // The finally block clears currentConnection even if removal throws.
                    service.currentConnection = null;
                }
                // A call that removed nothing, whether the id was unknown or no token matched,
                // only logs a warning.
                if (removed) {
                    return;
                }
                Log.w("MBServiceCompat", "removeSubscription called for " + id + " which is not subscribed");
                return;
            case 2:
                String event = (String) this.firstArg;
                Object[] args = (Object[]) this.secondArg;
                // The packet payload is [event, arg1, arg2, ...]; a null args array sends just the
                // event name.
                JSONArray packetData = new JSONArray();
                packetData.put((Object) event);
                if (args != null) {
                    for (Object arg : args) {
                        packetData.put(arg);
                    }
                }
                JsonValueHolder packet = new JsonValueHolder(2, packetData);
                AckCallback ack = (AckCallback) this.thirdArg;
                if (ack != null) {
                    Logger logger = SocketChannel.logger;
                    // The ack takes the channel's current counter as its id: with ids at 5, the
                    // ack is stored under 5, the packet gets id 5, and the counter moves to 6.
                    int ackId = ((SocketChannel) this.holder).ids;
                    logger.fine(String.format("emitting packet with ack id %d", new Object[]{Integer.valueOf(ackId)}));
                    ((SocketChannel) this.holder).acks.put(ackId, ack);
                    packet.id = ((SocketChannel) this.holder).ids;
                    ((SocketChannel) this.holder).ids++;
                }
                // While the channel is disconnected, packets wait in sendBuffer in emit order
                // instead of being sent.
                if (((SocketChannel) this.holder).connected) {
                    ((SocketChannel) this.holder).packet(packet);
                    return;
                } else {
                    ((SocketChannel) this.holder).sendBuffer.add(packet);
                    return;
                }
            default:
                View view = (View) this.firstArg;
                InsetsAnimationHandle animation = (InsetsAnimationHandle) this.secondArg;
                // The start callbacks are dispatched before the animator starts, so listeners see
                // the start before the first animation frame.
                InsetsDispatcher.dispatchStart(view, animation, (InsetsAnimationBounds) this.thirdArg);
                ((ValueAnimator) this.holder).start();
                return;
        }
    }
}
