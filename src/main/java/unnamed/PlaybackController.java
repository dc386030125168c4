/*
 * Controls a script-driven player by sending JavaScript strings such as
 * "playerInstance.pause(true);" through bridge.a. Seeks are dropped while ignoreEvents is true: an
 * ad break start sets it, and a completed seek or an ad break end clears it. Rewind and fast
 * forward step 15 seconds from timing.volume and pass the target to seekTo, which clamps it
 * against timing.lastTime. playItem updates the shared PlaylistSession, notifies its listeners,
 * and then loads the item and calls play.
 */
package unnamed;

import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaybackController implements CombinedCallbacks {
    public final AdPlaybackState timing;
    /**
     * Only seekTo checks this flag, so pause and play still go through during an ad break, while
     * rewind and fast forward are dropped with it.
     */
    public boolean ignoreEvents = false;
    public final com.longtailvideo.jwplayer.h.z bridge;
    public final com.jwplayer.a.g rateController;
    public final PlaylistSession playlistSession;

    public PlaybackController(com.longtailvideo.jwplayer.h.z player, AdPlaybackState playbackState, com.jwplayer.a.g playbackRateController, PlaylistSession playlistSession) {
        this.bridge = player;
        this.timing = playbackState;
        this.rateController = playbackRateController;
        this.playlistSession = playlistSession;
    }

    public void seekTo(double position) {
        if (this.ignoreEvents) {
            return;
        }
        double duration = this.timing.lastTime;
        // A negative lastTime acts as a lower bound, otherwise it acts as an upper bound. With
        // lastTime 120, a request for 130 becomes seek(120.0); with lastTime -60, a request for
        // -90 becomes -60.
        double requestedTime = duration < 0 ? Math.max(position, duration) : Math.min(position, duration);
        String seekScript = "playerInstance.seek(" + requestedTime + ");";
        this.bridge.a(seekScript);
    }

    @Override
    public void onSeekComplete(SeekCompleteEvent event) {
        this.ignoreEvents = false;
    }

    @Override
    public void onEvent(AdBreakStartEvent event) {
        this.ignoreEvents = true;
    }

    public void pause() {
        this.bridge.a("playerInstance.pause(true);");
    }

    public void rewind() {
        double duration = this.timing.lastTime;
        // timing.volume is used as the current position. With lastTime 100 and volume 10, the
        // target is -5, which is clamped to 0.
        double elapsed = this.timing.volume - 15.0;
        if (duration < 0) {
            // With a negative lastTime, a target at or below 0 is kept and a positive one is
            // replaced by lastTime. For example, lastTime -60 and volume 0 give -15.
            this.seekTo(elapsed <= 0 ? elapsed : duration);
        } else {
            // Written as !(x >= 0) so that a NaN target also becomes 0.
            double clampedTime = !(elapsed >= 0) ? 0.0 : elapsed;
            this.seekTo(clampedTime);
        }
    }

    public void fastForward() {
        double duration = this.timing.lastTime;
        // With lastTime 100 and volume 95 the target is 110; it stays 110 here, and seekTo then
        // cuts it to 100.
        double advanced = this.timing.volume + 15.0;
        if (duration < 0) {
            this.seekTo(advanced <= 0 ? advanced : duration);
        } else {
            double clampedTime = !(advanced >= 0) ? 0.0 : advanced;
            this.seekTo(clampedTime);
        }
    }

    public void pauseWithReason(PauseReason reason) {
        // Locale.US keeps the lowercasing independent of the device locale, where rules such as
        // the Turkish dotless i would change letters.
        String reasonString = reason.toString().toLowerCase(Locale.US);
        String script = "playerInstance.pause({'reason':'" + reasonString + "'});";
        this.bridge.a(script);
    }

    public void playItem(PlaylistItem item, int position, int duration) {
        // Set first, before the play event and the listener calls below fire.
        playlistSession.pendingPlay = true;
        NotificationParams params = playlistSession.params;
        JSONObject feedData = playlistSession.feedData;
        String relatedFile = playlistSession.relatedFile;

        PlaylistItemJsonHelper helper = DetachedAppUtils4.createPlaylistItemJsonHelper();
        JSONObject json = new JSONObject();

        try {
            JSONObject playlistItemJson = helper.c(item);
            json.put("item", playlistItemJson);
            json.put("feedData", feedData);
            json.put("auto", true);
            json.put("autoplaytimer", duration);
            json.put("position", position);
            json.put("method", "manual");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PlayerScriptBridge handler = (PlayerScriptBridge) params.data;
        JSONObject modifiedJson = NotificationParams.putRelatedFileAndPlay(relatedFile, json);
        handler.trigger3("play", modifiedJson);

        // When the session has queued items, the first becomes current with source "discovery" and
        // every listener is told. The queue itself is not shortened here.
        if (playlistSession.queue != null && !playlistSession.queue.isEmpty()) {
            playlistSession.current = (PlaylistItem) playlistSession.queue.get(0);
            playlistSession.source = "discovery";
            PlaylistItem currentItem = playlistSession.current;
            AssetDataSourceFactory event = new AssetDataSourceFactory(currentItem, 26);
            for (PlaylistListener listener : (ArrayList<PlaylistListener>) playlistSession.listeners) {
                listener.onPlaylistItemChanged(event);
            }
        }

        List<PlaylistItem> itemList = new ArrayList<>();
        itemList.add(item);
        PlaylistBuilder builder = new PlaylistBuilder();
        builder.items = itemList;
        builder.customParams = playlistSession.customParams;
        Playlist playlist = builder.build();
        // The one-item playlist, carrying the session's custom params, is stored on timing.adPod
        // before the load command is sent.
        this.timing.adPod = playlist;

        PlaylistItemJsonHelper jsonHelper = DetachedAppUtils4.createPlaylistItemJsonHelper();
        JSONObject jsonObject = jsonHelper.c(item);
        String jsonString = jsonObject.toString();
        String command = "playerInstance.load(" + jsonString + ");";

        this.bridge.a(command);
        play();
    }

    @Override
    public void onBufferComplete(AdBreakEndEvent event) {
        this.ignoreEvents = false;
    }

    public void play() {
        this.bridge.a("playerInstance.play(true);");
    }

    public void setPlaybackRate(float rate) {
        String rateString = Float.toString(rate);
        bridge.a("playerInstance.setPlaybackRate(" + rateString + ");");
        // The rate always reaches the player. rateController.a only receives it when
        // rateController exists and its b.a() check returns true.
        if (rateController == null) {
            return;
        }
        if (!this.rateController.b.a()) {
            return;
        }
        this.rateController.a.a(rate);
    }
}
