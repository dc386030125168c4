/*
 * Holds a per-track snapshot of one TrackGroup: a support flag and a selected bit for each track,
 * plus whether multi-track handling applies. Equality and hashing cover the group, that flag and
 * both arrays.
 */
package unnamed;

import java.util.Arrays;

public final class TrackGroupInfo {
    public static final String keyGroup;
    public static final String keyTrackIndex;
    public static final String keyTrackFormats;
    public static final String keyTrackSelected;
    public final TrackGroup group;
    public final int trackCount;
    public final int[] supportFlags;
    public final boolean[] selected;
    public final boolean multiTrack;

    static {
        // Touches ContentTypeResolver so its static state is initialized first.
        String resolverText = ContentTypeResolver.DEFAULT_TEXT;
        // Base-36 text of these single-digit values is just "0", "1", "3" and "4".
        keyGroup = Integer.toString(0, 36);
        keyTrackIndex = Integer.toString(1, 36);
        keyTrackFormats = Integer.toString(3, 36);
        keyTrackSelected = Integer.toString(4, 36);
    }

    public TrackGroupInfo(TrackGroup trackGroup, boolean multiTrackSupported, int[] supportFlags, boolean[] selected) {
        this.trackCount = trackGroup.length;
        // The condition passed to checkArgument requires one support flag and one selected entry
        // per track in the group.
        AppUtils4.checkArgument(this.trackCount == supportFlags.length && this.trackCount == selected.length);
        this.group = trackGroup;
        // A single-track group never counts as multi-track, even when support is passed as true.
        this.multiTrack = multiTrackSupported && this.trackCount > 1;
        // The arrays are cloned, so later writes to the caller's arrays do not change this object.
        this.supportFlags = (int[]) supportFlags.clone();
        this.selected = (boolean[]) selected.clone();
    }

    public final BoxContent getTrackFormat(int index) {
        return this.group.formats[index];
    }

    public final boolean isTrackSupported(int index) {
        // Only the exact flag value 4 counts as supported; every other value returns false.
        return this.supportFlags[index] == 4;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && TrackGroupInfo.class == object.getClass()) {
            TrackGroupInfo other = (TrackGroupInfo) object;
            if (this.multiTrack == other.multiTrack
                    && this.group.equals(other.group)
                    && Arrays.equals(this.supportFlags, other.supportFlags)
                    && Arrays.equals(this.selected, other.selected)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.group.hashCode();
        int prime = 31;
        // Combines the fields with 31 as the multiplier: ((group * 31 + multiTrack) * 31 + flags
        // hash) * 31 + selected hash. The arithmetic wraps on int overflow, and it covers the same
        // fields that equals compares.
        hash = (hash * prime + (this.multiTrack ? 1 : 0)) * prime;
        hash = (hash + Arrays.hashCode(this.supportFlags)) * prime;
        hash += Arrays.hashCode(this.selected);
        return hash;
    }
}
