/*
 * Runs one player command for a controller on behalf of a session stub, chosen by an action code
 * fixed at construction. The codes cover seeking, prepare, stop, a rating reply, a play-or-pause
 * toggle and play requests. Any other code pauses the player when isCommandAvailable(1) holds.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

public final class PlaybackCommand implements ResultListener {
    public final int action;

    public final MediaSessionStub owner;

    /**
     * The rating argument is not stored; this constructor only fixes the action to 1.
     */
    public PlaybackCommand(MediaSessionStub owner, RatingValue rating) {
        this.action = 1;
        this.owner = owner;
    }

    public PlaybackCommand(MediaSessionStub owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void execute(ControllerInfo controller) {
        int i = this.action;
        MediaSessionStub owner = this.owner;
        switch (i) {
            case 0:
                owner.session.player.seekForward();
                return;
            case 1:
                MediaSessionImpl mediaSession = owner.session;
                MediaPlayer player = mediaSession.player;
                // With no current item the rating request is dropped.
                if (player.getCurrentItem() != null) {
                    ControllerCallback callback = mediaSession.callback;
                    mediaSession.resolveController(controller);
                    callback.getClass();
                    // Builds an immediate future with result code -6 and only checks that it is
                    // non-null; the callback is only null-checked.
                    AppUtils4.requireNotNullWithMessage(Futures.immediateFuture(new androidx.media3.session.SessionResult(-6)), "Callback.onSetRating must return non-null future");
                    return;
                }
                return;
            case 2:
                owner.session.player.seekToPrevious();
                return;
            case 3:
                owner.session.player.seekToPreviousMediaItem();
                return;
            case 4:
                owner.session.player.seekBack();
                return;
            case 5:
                owner.session.player.prepare();
                return;
            case 6:
                owner.session.player.stop();
                return;
            case 7:
                MediaSessionImpl session = owner.session;
                MediaPlayer mediaPlayer = session.player;
                // Toggle: when shouldShowPlayButton says play applies, handlePlayButton runs;
                // otherwise the player pauses if it is non-null and command 1 is available.
                if (ContentTypeResolver.shouldShowPlayButton(mediaPlayer, session.playIfSuppressed)) {
                    ContentTypeResolver.handlePlayButton(mediaPlayer);
                    return;
                }
                if (mediaPlayer != null && mediaPlayer.isCommandAvailable(1)) {
                    mediaPlayer.pause();
                    return;
                }
                return;
            case 8:
                owner.session.player.seekToNext();
                return;
            case 9:
                owner.session.player.seekToNextMediaItem();
                return;
            case 10:
                // Passes true to the session's play-request handler together with the requesting
                // controller.
                owner.session.handlePlayRequest(controller, true);
                return;
            default:
                // Same pause path as the second half of case 7, with no play check first.
                MediaPlayer player2 = owner.session.player;
                String str2 = ContentTypeResolver.TAG;
                if (player2 != null && player2.isCommandAvailable(1)) {
                    player2.pause();
                    return;
                }
                return;
        }
    }
}
