/*
 * Holds a list row's position and label, together with the track group taken from tracks.groups at
 * groupIndex when it is constructed.
 */
package unnamed;

public final class ListItemHolder2 {
    public final int position;
    public final String label;
    public final TrackGroupInfo item;

    public ListItemHolder2(TracksInfo tracks, int groupIndex, int position, String label) {
        item = (TrackGroupInfo) tracks.groups.get(groupIndex);
        this.position = position;
        this.label = label;
    }
}
