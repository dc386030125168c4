/*
 * Ties one media session key to a LockHolder and a SessionRegistry. Player events in a listed set,
 * and the stop, release and removal callbacks, each call controller.update(notificationKey,
 * false); removal first drops the key from the controller when present. A custom command carrying
 * the notification-dismissed action marks that session's stored StreamState as consumed.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class MediaSessionListener implements MediaSessionCallback, PlayerListener {
    public MediaSessionListener(SessionRegistry session, LockHolder controller, MediaSessionHolder notificationKey) {
        this.session = session;
        this.controller = controller;
        this.notificationKey = notificationKey;
    }

    public final SessionRegistry session;
    public final LockHolder controller;
    public final MediaSessionHolder notificationKey;

    @Override
    public final void onEvents(VideoPlayer player, ValueWrapper3 events) {
        // Only event batches containing at least one of these four codes trigger an update; all
        // others are ignored.
        int[] commands = new int[]{4, 5, 14, 0};
        ValueWrapper key = events.key;
        boolean matchesEvents = key.containsAny(commands);
        if (matchesEvents) {
            this.controller.update(this.notificationKey, false);
        }
    }

    @Override
    public final void onRemoved() {
        LockHolder guildChannelStore = this.controller;
        MediaSessionHolder targetDiff = this.notificationKey;
        // Checking contains first means remove is only called for a key the controller holds;
        // update then runs either way.
        if (guildChannelStore.contains(targetDiff)) {
            guildChannelStore.remove(targetDiff);
        }
        boolean animateAndStartGifFrames = false;
        guildChannelStore.update(targetDiff, animateAndStartGifFrames);
    }

    @Override
    public final void onStopped() {
        LockHolder guildChannelStore = this.controller;
        MediaSessionHolder targetDiff = this.notificationKey;
        boolean async = false;
        guildChannelStore.update(targetDiff, async);
    }

    @Override
    public final void onReleased() {
        LockHolder guildChannelStore = this.controller;
        MediaSessionHolder targetDiff = this.notificationKey;
        boolean async = false;
        guildChannelStore.update(targetDiff, async);
    }

    @Override
    public final ListenableFuture onCustomCommand(SessionCommand customCommand) {
        boolean action = customCommand.customAction.equals(
                "androidx.media3.session.NOTIFICATION_DISMISSED_EVENT_KEY");
        ListenableFuture listenableFuture;
        if (action) {
            SessionRegistry sessionRegistry = this.session;
            MediaSessionHolder mediaSessionKey = this.notificationKey;
            StreamState mediaSessionState = (StreamState)
                    sessionRegistry.sessions.get(mediaSessionKey);
            // With no StreamState for this key nothing is marked, but the command still gets
            // result code 0.
            if (mediaSessionState != null) {
                mediaSessionState.consumed = true;
            }
            listenableFuture = Futures.immediateFuture(new SessionResult(0));
        } else {
            // Any other custom action gets result code -6 instead of 0.
            listenableFuture = Futures.immediateFuture(new SessionResult(-6));
        }
        return listenableFuture;
    }
}
