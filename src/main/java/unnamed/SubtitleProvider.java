package unnamed;

/**
 * Source of subtitle tracks: it lists them, names its provider id, and selects a track by index.
 */
public interface SubtitleProvider {
    MetadataListener getTracks();

    String getProviderId();

    void setSubtitlesTrack(int i);
}
