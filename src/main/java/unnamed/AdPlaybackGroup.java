package unnamed;

import android.net.Uri;

import java.util.Arrays;

/**
 * Each with* method returns a new group and never writes into this one's arrays. Arrays can be
 * shared between instances, so none may be modified in place.
 */
public final class AdPlaybackGroup {
    /**
     * The keys are the base-36 forms of 0 to 10: "0" to "9", then "a" for 10.
     */
    public static final String FIELD_KEY_0 = Integer.toString(0, 36);
    public static final String FIELD_KEY_1 = Integer.toString(1, 36);
    public static final String FIELD_KEY_2 = Integer.toString(2, 36);
    public static final String FIELD_KEY_3 = Integer.toString(3, 36);
    public static final String FIELD_KEY_4 = Integer.toString(4, 36);
    public static final String FIELD_KEY_5 = Integer.toString(5, 36);
    public static final String FIELD_KEY_6 = Integer.toString(6, 36);
    public static final String FIELD_KEY_7 = Integer.toString(7, 36);
    public static final String FIELD_KEY_8 = Integer.toString(8, 36);
    public static final String FIELD_KEY_9 = Integer.toString(9, 36);
    public static final String FIELD_KEY_10 = Integer.toString(10, 36);
    public final long timeUs;
    public final int count;
    public final int pendingCount;
    public final int[] states;
    public final LullabyTrack[] media;
    public final long[] durations;
    public final long contentDurationUs;
    public final boolean fromServer;
    public final Uri[] uris;
    public final String[] ids;
    public final boolean placeholder;
    public AdPlaybackGroup(long timeUs) {
        // Starts with count and pendingCount at -1 and empty per-ad arrays.
        this(timeUs, -1, -1, new int[0], new LullabyTrack[0], new long[0], 0L, false, new String[0], false);
    }
    public AdPlaybackGroup( long timeUs, int count, int pendingCount, int[] states, LullabyTrack[] media, long[] durations, long contentDurationUs, boolean fromServer, String[] ids, boolean placeholder) {
        // states and media must be the same length; durations and ids are not checked against
        // them.
        AppUtils4.checkArgument(states.length == media.length);
        this.timeUs = timeUs;
        this.count = count;
        this.pendingCount = pendingCount;
        this.states = states;
        this.media = media;
        this.durations = durations;
        this.contentDurationUs = contentDurationUs;
        this.fromServer = fromServer;
        // Derived from media with one slot per ad, null where no media is set.
        uris = new Uri[media.length];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = media[i] == null ? null :
                    media[i].source.uri;
        }
        this.ids = ids;
        this.placeholder = placeholder;
    }
    /** Returns a copy of {@code durationsUs} with extensions to make it the specified length.*/
    public static long[] extendDurations( long[] durationsUs, int newLength) {
        // For {5, 7} and newLength 4 the result is {5, 7, F, F}, with F the fill value below. A
        // newLength of 1 returns a plain copy of length 2, never a shorter one.
        int oldLength = durationsUs.length;
        newLength = Math.max(newLength, oldLength);
        durationsUs = Arrays.copyOf(durationsUs, newLength);
        Arrays.fill(durationsUs, oldLength, newLength, -9223372036854775807L);
        return durationsUs;
    }

    public final boolean isPlaceholder(){
        return placeholder && timeUs == Long.MIN_VALUE && count == -1;
    }
    /**
     * Returns an instance with the specified number of ad media items, clearing any information
     * about ad media items beyond the specified count.
     */
    public final AdPlaybackGroup withCount( int count) {
        // states keeps at least its current length, while media and ids are resized to exactly
        // count and padded with nulls.
        int[] states =
                Arrays.copyOf(this.states, Math.max(count, this.states.length));
        long[] durationsUs =
                extendDurations(durations, count);
        LullabyTrack[] media =
                Arrays.copyOf(this.media, count);
        String[] ids = Arrays.copyOf(this.ids, count);
        return new AdPlaybackGroup(timeUs, count, pendingCount, states, media, durationsUs, contentDurationUs, fromServer, ids, placeholder);
    }
    /**
     * Returns an instance with the specified ad durations, padded or truncated to the number of
     * media items.
     */
    public final AdPlaybackGroup withDurations( long[] durationsUs) {
        // Shorter arrays are padded to media.length. Longer ones are trimmed only when count is
        // not -1.
        if (durationsUs.length < media.length) {
            durationsUs = extendDurations(durationsUs, media.length);
        } else if (count != -1 && durationsUs.length > media.length) {
            durationsUs = Arrays.copyOf(durationsUs, media.length);
        }
        return new AdPlaybackGroup(timeUs, count, pendingCount, states, media, durationsUs, contentDurationUs, fromServer, ids, placeholder);
    }
    /**
     * Returns an instance with the ad at {@code index} set to {@code state}. The ad must currently
     * be in state 0, state 1 or the same {@code state}.
     *
     * @param state The state of the additional ad.
     * @param index The index of the ad to set in the group.
     * @return The new ad playback group.
     * @throws IllegalArgumentException If the ad cannot be updated to the given {@code state}, or if
     *     {@link #count} is neither -1 nor greater than {@code index}.
     */
    public final AdPlaybackGroup withAdState( int state, int index) {
        // index must be below count unless count is -1. The arrays grow to index + 1 when needed.
        AppUtils4.checkArgument(count == -1 || index < count);
        int[] states =
                Arrays.copyOf(this.states, Math.max(index + 1, this.states.length));
        int oldState = states[index];
        // Only ads in state 0 or 1 may move to a new state, and setting the current state again is
        // allowed.
        AppUtils4.checkArgument(
                oldState == 0 || oldState == 1 || oldState == state);
        long[] durationsUs =
                this.durations.length == states.length ? this.durations : extendDurations(this.durations, states.length);
        LullabyTrack[] media = this.media.length == states.length ? this.media : Arrays.copyOf(this.media, states.length);
        String[] ids = this.ids.length == states.length ? this.ids : Arrays.copyOf(this.ids, states.length);
        // Written only into the fresh copy made above, so this group's states array stays
        // untouched.
        states[index] = state;
        return new AdPlaybackGroup(timeUs, count, pendingCount, states, media, durationsUs, contentDurationUs, fromServer, ids, placeholder);
    }

    /** Returns the index of the next ad after {@code startIndex} whose state is 0 or 1. */
    public final int nextStateIndex( int startIndex) {
        int index = startIndex + 1;
        // When fromServer is set, the method returns startIndex + 1 without scanning. A result of
        // states.length means none was found. For example, states {2, 0, 3, 1} from 0 gives 1,
        // from 1 gives 3, and from 3 gives 4.
        while (index < states.length && !fromServer) {
            if (states[index] == 0 || states[index] == 1) {
                break;
            }
            index++;
        }
        return index;
    }

    @Override
    public final boolean equals( Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdPlaybackGroup other = (AdPlaybackGroup) o;
        // Compares every field except uris, which is derived from media.
        return timeUs == other.timeUs
                && count == other.count
                && pendingCount == other.pendingCount
                && Arrays.equals(media, other.media)
                && Arrays.equals(states, other.states)
                && Arrays.equals(durations, other.durations)
                && contentDurationUs == other.contentDurationUs
                && fromServer == other.fromServer
                && Arrays.equals(ids, other.ids)
                && placeholder == other.placeholder;
    }
    @Override
    public final int hashCode() {
        int result = count;
        result = 31 * result + pendingCount;
        // Folds the 64-bit value into 32 bits by XOR of its halves, the same as Long.hashCode.
        result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
        result = 31 * result + Arrays.hashCode(media);
        result = 31 * result + Arrays.hashCode(states);
        result = 31 * result + Arrays.hashCode(durations);
        result = 31 * result + (int) (contentDurationUs ^ (contentDurationUs >>> 32));
        result = 31 * result + (fromServer ? 1 : 0);
        result = 31 * result + Arrays.hashCode(ids);
        result = 31 * result + (placeholder ? 1 : 0);
        return result;
    }
}
