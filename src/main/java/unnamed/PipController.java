/*
 * Takes part in the player's listener interfaces for picture-in-picture, but most of its callbacks
 * do nothing. It registers itself for pause and resume lifecycle events. On resume it clears the
 * player controller's PiP flag and state and the view controller's wasPlaying flag. Any support
 * query reports error 309101 and answers false.
 */
package unnamed;

import android.app.PictureInPictureParams;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;

public final class PipController implements CuesListener, Resumable, AdEventListener, CallbackSink, ViewListener, FullscreenListener {
    public final ErrorReporter2 errorReporter;
    public AdPresenter2 viewController;
    public PlayerController playerController;
    public final com.longtailvideo.jwplayer.h.a.a.n eventSender;
    public final com.longtailvideo.jwplayer.h.a.a.a analytics;
    public final nnb playerConfig;

    public PipController(PlaybackController playbackController, nnb playerConfig, qob pipState, ErrorReporter2 errorReporter, com.longtailvideo.jwplayer.h.a.a.n eventSender, com.longtailvideo.jwplayer.h.a.a.a analytics, PipSettings pipSettings, JWPlayerView playerView, LifecycleEventDispatcher lifecycleDispatcher) {
        this.errorReporter = errorReporter;
        this.playerConfig = playerConfig;
        this.eventSender = eventSender;
        this.analytics = analytics;
        new PictureInPictureParams.Builder();

        // Only these two events are observed. onResume is the callback that does work, and onPause
        // does nothing.
        lifecycleDispatcher.addObserver(LifecycleEvent2.ON_PAUSE, this);
        lifecycleDispatcher.addObserver(LifecycleEvent2.ON_RESUME, this);
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onEvent(i6 event) {
    }

    /**
     * Every call reports code 309101 to the error reporter before answering false, so each query
     * adds another report.
     */
    public final boolean isPictureInPictureSupported() {
        final int errCode = 309101;
        String errMsg = "Error Code: 309101 Picture in picture is not supported";
        errorReporter.report(errCode, errMsg);
        return false;
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * Either controller may still be null, so each one is reset only if it has been assigned.
     */
    public final void resetPictureInPicture() {
        if (playerController != null) {
            playerController.pipActive = false;
            playerController.pipState.setValue(false);
        }
        if (viewController != null) {
            viewController.wasPlaying = false;
        }
    }

    @Override
    public final void onFullscreen(f6 event) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
        resetPictureInPicture();
    }
}
