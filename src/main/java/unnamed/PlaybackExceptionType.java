/*
 * Lists playback failure categories, each named after an exception. They cover HTTP and other data
 * sources, decoders, DRM, audio output, subtitles, HLS, SmoothStreaming, DASH and parsing, plus
 * catch-all IllegalArgumentException, IOException and ExoPlaybackException entries.
 */
package unnamed;

public enum PlaybackExceptionType {
    HttpDataSourceException, HttpInvalidResponseCodeException, ClearTextNotPermitted, InvalidContentTypeException, AssetDataSourceException, ContentDataSourceException, FileDataSourceException, RawResourceDataSourceException, DecoderInitializationException, DecoderQueryException, DrmCryptoException, DrmMissingSchemeDataException, DrmSessionException, DrmKeysExpiredException, UnsupportedDrmException, AudioDecoderException, AudioProcessorUnhandledFormatException, AudioSinkConfigurationException, AudioSinkInitializationException, AudioSinkWriteException, InvalidAudioTrackTimestampException, SubtitleDecoderException, HlsSampleQueueMappingException, HlsPlaylistResetException, HlsPlaylistStuckException, SsMissingFieldException, DashManifestStaleException, BehindLiveWindowException, UnrecognizedInputFormatException, IllegalSeekPositionException, ParserException, IllegalArgumentException, IOException, ExoPlaybackException
}
