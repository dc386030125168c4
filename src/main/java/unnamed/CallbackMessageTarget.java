/*
 * Delivers a player message to the EventQueue behind the adapter: if the queue is ready, it fires
 * the pending event unless it has already FIRED; otherwise it marks the event QUEUED.
 */
package unnamed;

import androidx.media3.exoplayer.PlayerMessage;

public final class CallbackMessageTarget implements PlayerMessage.Target {
    public final CallbackAdapter holder;
    public final PendingEvent callback;

    public CallbackMessageTarget(CallbackAdapter holder, PendingEvent callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
        EventQueue target = (EventQueue) holder.target;
        if (target.ready) {
            if (target.states.get(callback) != MessageState.FIRED) {
                target.fire(callback);
            }
        } else {
            target.states.put(callback, MessageState.QUEUED);
        }
    }
}
