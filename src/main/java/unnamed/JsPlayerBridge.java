/*
 * Exposes a playback presenter to JavaScript in a web view. Page calls arrive on the web view's
 * background bridge thread, so each command is posted to the handler and returns at once, while
 * simple getters read the presenter directly on the calling thread. getWebTickData is the one call
 * that waits: it posts a fetch and blocks until the handler thread fills the result.
 */
package unnamed;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsPlayerBridge implements SubtitleProvider {
    public final Handler handler;
    public final PlaybackPresenter player;

    public JsPlayerBridge(Handler handler2, PlaybackPresenter player2, int webTickInterval, ContentWebView webView) {
        this.handler = handler2;
        this.player = player2;
        // The setup task is queued rather than run here, so it runs on the handler's thread after
        // construction; the trailing 6 selects the task's kind.
        handler2.post(new DeferredDispatchRunnable(this, webView, webTickInterval, 6));
    }

    @JavascriptInterface
    public final void destroy() {
        // Commands with no argument share PlayerCommandTask: kind 0 for destroy and kind 1 for
        // load.
        this.handler.post(new PlayerCommandTask(this, 0));
    }

    @JavascriptInterface
    public final String getAudioTracks() {
        return "[]";
    }

    @JavascriptInterface
    public final int getBufferPercentage() {
        PlaybackResult playbackResult = this.player.player;
        // Returns 0 when no playback result is set; a set result is cast to ExoPlaybackResult and
        // asked for its buffered percentage.
        return playbackResult != null ? ((ExoPlaybackResult) playbackResult).exoPlayer.getBufferedPercentage() : 0;
    }

    @JavascriptInterface
    public final int getCurrentAudioTrack() {
        return 0;
    }

    @JavascriptInterface
    public final float getCurrentPositionJS() {
        return this.player.getPositionSeconds();
    }

    @JavascriptInterface
    public final float getDurationJS() {
        // Milliseconds become seconds, so a duration of 2500 ms is returned as 2.5; getPositionJS
        // converts the same way.
        return ((float) this.player.getDuration()) / 1000.0f;
    }

    @JavascriptInterface
    public final float getPositionJS() {
        return ((float) this.player.getPosition()) / 1000.0f;
    }

    @Override
    @JavascriptInterface
    public final String getProviderId() {
        return this.player.providerId;
    }

    @JavascriptInterface
    public final String getQualityLevels() {
        return "[]";
    }

    @JavascriptInterface
    public final int getTickInterval() {
        return 100;
    }

    @JavascriptInterface
    public final String getWebTickData() {
        PlaybackPresenter playbackPresenter = this.player;
        PlayerCuesCallback callbackAdapter = new PlayerCuesCallback(playbackPresenter, 21);
        String[] ret = new String[1];
        CountDownLatch latch = new CountDownLatch(1);
        // The task writes into ret and counts down the latch, and the caller blocks in await until
        // then, so this must not be called on the handler's own thread.
        TracksFetchTask fetchTask = new TracksFetchTask(ret, 0, callbackAdapter, latch);
        this.handler.post(fetchTask);
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If the wait is interrupted, the trace is printed and ret[0] may still be null.
        return ret[0];
    }

    @JavascriptInterface
    public final void init(String playerId, String language, int webTickInterval) {
        this.handler.post(new DispatchRunnable6(this, playerId, language, webTickInterval));
    }

    @JavascriptInterface
    public final boolean isAudioFile() {
        return this.player.hasAudioOnly();
    }

    @JavascriptInterface
    public final void load() {
        this.handler.post(new PlayerCommandTask(this, 1));
    }

    @JavascriptInterface
    public final void mute(boolean mute) {
        this.handler.post(new DispatchRunnable3(this, mute, 6));
    }

    @JavascriptInterface
    public final void pause() {
        // play, stop and pause each post PlayerStateTask on the presenter and differ only by kinds
        // 0, 1 and 2.
        this.handler.post(new PlayerStateTask(this.player, 2));
    }

    @JavascriptInterface
    public final void play() {
        this.handler.post(new PlayerStateTask(this.player, 0));
    }

    @JavascriptInterface
    public final void seek(float time) {
        // PlayerFloatTask carries the float argument: kind 0 is playback rate, 1 is seek and 2 is
        // volume.
        this.handler.post(new PlayerFloatTask(this, time, 1));
    }

    @JavascriptInterface
    public final void setCurrentAudioTrack(int audioTrackId) {
        // PlayerIndexTask carries the index: kind 0 for the audio track, 1 for subtitles and 2 for
        // quality.
        this.handler.post(new PlayerIndexTask(this, audioTrackId, 0));
    }

    @JavascriptInterface
    public final void setCurrentQuality(int level) {
        this.handler.post(new PlayerIndexTask(this, level, 2));
    }

    @JavascriptInterface
    public final void setPlaybackRate(float playbackRate) {
        this.handler.post(new PlayerFloatTask(this, playbackRate, 0));
    }

    @JavascriptInterface
    public final void setProviderId(String providerId2) {
        this.handler.post(new DispatchTask(9, this, providerId2));
    }

    @JavascriptInterface
    public final void setSource(String url, String mime, String id, float startPosition, boolean startPlaying, float playbackRate) {
        this.handler.post(new PlayerSourceTask(this, url, mime, id, startPosition, startPlaying, playbackRate));
    }

    @Override
    @JavascriptInterface
    public final void setSubtitlesTrack(int track) {
        this.handler.post(new PlayerIndexTask(this, track, 1));
    }

    @JavascriptInterface
    public final void stop() {
        this.handler.post(new PlayerStateTask(this.player, 1));
    }

    @JavascriptInterface
    public final boolean supports(String playerConfigJson) {
        try {
            // Runs on the calling thread and returns true only when the parsed config yields a
            // media source; malformed JSON prints a trace and returns false.
            if (JsonParserA.parse(new JSONObject(playerConfigJson)).mediaSource != null) {
                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    public final void volume(float volume) {
        this.handler.post(new PlayerFloatTask(this, volume, 2));
    }

    @Override
    public final MetadataListener getTracks() {
        return null;
    }
}
