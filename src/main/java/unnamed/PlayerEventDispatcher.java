/*
 * Registers itself and a state listener on an ExoPlayer and fans player callbacks out to
 * copy-on-write listener lists, so listeners can change while an event is being delivered. Speed
 * changes go to rate listeners cast to PlayerCore and handled under its lock. Frame, state, size
 * and error events go to text listeners. Timeline changes carry the current manifest, and cues go
 * to PlayerCore.handleCues. Metadata is split by entry type into stats records and a sink event.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerEventDispatcher implements PlayerListener {

	public final ExoPlayer       player;
	public final CopyOnWriteArrayList<SubtitleEventListener> textListeners      = new CopyOnWriteArrayList<>();
	public final CopyOnWriteArrayList<RateListener>          rateListeners      = new CopyOnWriteArrayList<>();
	public final CopyOnWriteArrayList<ListenerHolder2> cueListeners       = new CopyOnWriteArrayList<>();
	public final CopyOnWriteArrayList<ValueConsumer2> timelineListeners   = new CopyOnWriteArrayList<>();
	public Sink sink;

	public PlayerEventDispatcher(ExoPlayer player, PlayerStateListener stateListener) {
		this.player = player;
		player.addListener(this);
		player.addListener(stateListener);
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParametersHolder playbackParameters) {
		for (var rateListener: rateListeners) {
			PlayerCore core = (PlayerCore) rateListener;
			synchronized (core) {
				// A null parameter set resets the handle's player to normal speed instead of being
				// reported; continue skips the script call for this listener.
				if (playbackParameters == null) {
					PlayerHandle handle = core.playerHandle;
					if (handle != null) {
						ExoPlayerHandle exoHandle = (ExoPlayerHandle) handle;
						PlaybackParametersHolder defaults = new PlaybackParametersHolder(1.0F);
						exoHandle.player.setPlaybackParameters(defaults);
					}
					continue;
				}
				// The new speed is stored on the core before the script gets it as a number
				// string, so 1.5 is passed as 1.5 next to the quoted event name and player id.
				float speed = core.playbackRate = playbackParameters.speed;
				ScriptBridge bridge = core.bridge;
				String playerId = core.playerId;
				((ScriptExecutor) bridge.executor).invoke(ScriptBridge.quote("playbackRateChanged"), ScriptBridge.quote(playerId), String.valueOf(speed));
			}
		}
	}

	@Override public void onTracksChanged(TracksInfo tracks) {}

	@Override public void onLoadingChanged(boolean isLoaded) {}
	@Override public void onRenderedFirstFrame() {
		for (var listener: textListeners) {
			listener.onFirstFrameRendered();
		}
	}
	@Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		for (var listener: textListeners) {
			listener.onPlaybackStateChanged(playbackState, playWhenReady);
		}
	}
	@Override public void onTimelineChanged(BaseTimeline timeline, int reason) {
		for (var listener: timelineListeners) {
			listener.accept(timeline, player.getCurrentManifest(), reason);
		}
	}
	@Override public void onVideoSizeChanged(VideoSize size) {
		for (var listener: textListeners) {
			listener.onVideoSizeChanged(size);
		}
	}
	@Override public void onCues(CueGroup cues) {
		for (var listener: cueListeners) {
			((PlayerCore) listener).handleCues(cues);
		}
	}

	@Override
	public void onPlayerError(PlaybackException error) {
		for (var listener: textListeners) {
			listener.onPlayerError(error);
		}
	}
	@Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
	@Override public void onPositionDiscontinuity(int reason) {}
	@Override public void onRepeatModeChanged(int repeatMode) {}

	@Override
	public void onMetadata(PlayerMetadata metadata) {
		var f = sink;
		if (f != null) {
			StatsCollector stats = f.statsCollector;
			// A missing or empty entry array does nothing; otherwise entries are sorted into
			// message entries and frame entries, and any other type is dropped.
			if (metadata != null && metadata.entries.length != 0) {
				ArrayList metayMs = new ArrayList();
				ArrayList metaHls = new ArrayList();

				for(int i = 0;i < metadata.entries.length;i++){
					var val = metadata.entries[i];
					if (val instanceof FrameEntry) {
						metaHls.add((FrameEntry)val);
					}
					else if(val instanceof MessageEntry){
						metayMs.add((MessageEntry)val);
					}
				}
				if (metayMs.size() > 0) {
					stats.record(new MinusOneDoubleProvider(0));
					
					SessionInfo hub = f.sessionInfo;
					JsonSource src = hub.source;
					Iterator iterator = hub.listeners.iterator();
					if (iterator.hasNext()) {
						throw IterationUtils.toError(iterator);
					}
				}
				// Frame entries record stats with 1, where message entries used 0, and send a META
				// event built from the sink's clock.
				if (metaHls.size() > 0) {
					
					stats.record(new MinusOneDoubleProvider(1));
					new ArrayList<>();
					EventSender source = f.dataSource;
					source.send(MetadataEventType.META, new JsonObjectWrapper(f.clock));
				}
			}
		}
	}
}
