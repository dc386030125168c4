/*
 * Listens for player events and acts only on the first rendered frame, reading the selected track
 * from tracks(0) for video and tracks(1) for audio. Each selected track's fields go into a
 * metadata object seeded from lastMetadata, which sendMetadata then stores and dispatches. Because
 * of that, the audio message also carries the video fields sent just before it.
 */
package unnamed;

import androidx.media3.common.PlaybackException;

import java.util.ArrayList;

/**
 * Sends stream metadata to the JS side once the first frame is rendered.
 */
public final class Sink implements SubtitleEventListener {
  public final PlaybackResult player;
  public final ListenerHolder resourceProvider;
  public final StreamSource dataSource;
  public final SessionInfo sessionInfo;
  public final String metadataKey;
  public final PlayerWrapper clock;
  public final StatsCollector statsCollector;

  /**
   * Last metadata sent, or null before the first send; buildMetadata copies from it.
   */
  public JsonWrapperB lastMetadata;

  public Sink(PlaybackResult player, ListenerHolder jsBridge, StreamSource dataSource, SessionInfo sessionInfo, String metadataKey, PlayerWrapper clock, StatsCollector statsCollector) {
    this.player = player;
    this.resourceProvider = jsBridge;
    this.dataSource = dataSource;
    this.metadataKey = metadataKey;
    this.sessionInfo = sessionInfo;
    this.clock = clock;
    this.statsCollector = statsCollector;
  }

  @Override
  public void onTrackSelectionChanged(int track, boolean isDisabled) {

  }

  @Override
  public void onFirstFrameRendered() {
    // Record current stream metadata
    ArrayList current = ((PlayerHolder) this.player).tracks(0);
    int index = ((PlayerHolder) this.player).selectedIndex(0);
    // Nothing is sent unless there are at least two tracks and a selection: a single video track,
    // or an index of -1, skips this block.
    if (current.size() > 1 && index >= 0) {
      BoxContent boxContentB = (BoxContent) current.get(index);
      JsonSourceB str = this.buildMetadata();
      str.videoBitrate = boxContentB.bitrate;
      str.videoFrameRate = boxContentB.frameRate;
      str.videoHeight = boxContentB.height;
      str.videoWidth = boxContentB.width;
      str.videoId = boxContentB.id;
      str.videoMimeType = boxContentB.mimeType;
      this.sendMetadata(str);
    }

    // Audio runs after video, so its buildMetadata call already sees the video fields just stored.
    current = ((PlayerHolder) this.player).tracks(1);
    int audioIndex = ((PlayerHolder) this.player).selectedIndex(1);
    if (current.size() > 1 && audioIndex >= 0) {
      BoxContent boxContentB = (BoxContent) current.get(audioIndex);
      JsonSourceB str = this.buildMetadata();
      str.audioChannelCount = boxContentB.channelCount;
      str.audioSampleRate = boxContentB.sampleRate;
      str.audioBitrate = boxContentB.bitrate;
      str.audioLanguage = boxContentB.language;
      str.audioMimeType = boxContentB.mimeType;
      this.sendMetadata(str);
    }
  }

  @Override
  public void onVideoSizeChanged(VideoDimensions vs) {

  }

  @Override
  public void onError(PlaybackException error) {

  }

  /**
   * Stores the metadata as the latest one and sends it to the JS side.
   *
   * @param metadata Current page metadata
   */
  public void sendMetadata(JsonSourceB metadata) {
    // The wrapper is stored before sending, so a later buildMetadata starts from it even if
    // dispatching fails.
    this.lastMetadata = new JsonWrapperB(metadata);
    // Serialised with CoroutineLauncher.toJson, then sent through the dispatcher, which must be a
    // JsEventDispatcher, with "metadata" and metadataKey as the first two arguments.
    String json = CoroutineLauncher.toJson(this.lastMetadata).toString();
    ((JsEventDispatcher) this.resourceProvider.dispatcher).sendTriggerWithArg(ListenerHolder.toJsArgument("metadata"),
        ListenerHolder.toJsArgument(this.metadataKey), json);
  }

  /**
   * Creates a new page metadata object filled from the last sent metadata.
   *
   * @return Page stream metadata, {@link JsonSourceB}
   */
  public JsonSourceB buildMetadata() {
    // Before any send this returns a bare JsonSourceB(). Afterwards JsonSourceB(0) receives every
    // video, audio and track field, including the detail fields this class never sets, so values a
    // caller leaves alone carry over.
    if (this.lastMetadata == null) {
      return new JsonSourceB();
    }

    JsonSourceB obj = new JsonSourceB(0);
    obj.videoBitrate = this.lastMetadata.videoBitrate;
    obj.videoFrameRate = this.lastMetadata.videoFrameRate;
    obj.videoHeight = this.lastMetadata.videoHeight;
    obj.videoWidth = this.lastMetadata.videoWidth;
    obj.videoId = this.lastMetadata.videoId;
    obj.videoMimeType = this.lastMetadata.videoMimeType;
    obj.videoDetail = this.lastMetadata.videoDetail;
    obj.audioChannelCount = this.lastMetadata.audioChannelCount;
    obj.audioSampleRate = this.lastMetadata.audioSampleRate;
    obj.audioDetail = this.lastMetadata.audioDetail;
    obj.audioBitrate = this.lastMetadata.audioBitrate;
    obj.audioLanguage = this.lastMetadata.audioLanguage;
    obj.audioMimeType = this.lastMetadata.audioMimeType;
    obj.trackDetail = this.lastMetadata.trackDetail;
    return obj;
  }
}
