package unnamed;

/**
 * A playlist item's IMA dynamic ad insertion stream, as the player's playlist JSON carries it under
 * "imaDaiSettings": a video-on-demand stream (content source id and video id) or a live stream
 * (asset key), its stream format and the optional API key of the stream request.
 */
public final class ImaDaiSettings {

    /** The stream format of the request. */
    public enum StreamType { HLS, DASH }

    public final String videoId;
    public final String cmsId;
    public final String assetKey;
    public final StreamType streamType;
    public final String apiKey;

    /** A video-on-demand stream. */
    public ImaDaiSettings(String videoId, String cmsId, StreamType streamType, String apiKey) {
        this(videoId, cmsId, null, streamType, apiKey);
    }

    /** A live stream. */
    public ImaDaiSettings(String assetKey, StreamType streamType, String apiKey) {
        this(null, null, assetKey, streamType, apiKey);
    }

    private ImaDaiSettings(String videoId, String cmsId, String assetKey, StreamType streamType, String apiKey) {
        this.videoId = videoId;
        this.cmsId = cmsId;
        this.assetKey = assetKey;
        this.streamType = streamType != null ? streamType : StreamType.HLS;
        this.apiKey = apiKey;
    }

    /** A live stream is requested by its asset key; a video-on-demand one by content source and video id. */
    public boolean isLive() {
        return assetKey != null;
    }
}
