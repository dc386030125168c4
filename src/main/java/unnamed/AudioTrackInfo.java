package unnamed;

/**
 * One media source of a player playlist item (a "sources" entry of the playlist JSON, as
 * MediaJsonHelper reads and writes it): the media file's URL, its label, whether it is the item's
 * default source, and its type.
 */
public final class AudioTrackInfo {
    public String file;
    public String label;
    public boolean isDefault;
    public String type;
}
