/*
 * Models a playback timeline from a list of cached track entries plus an optional trailing
 * placeholder entry. Each entry is both one window and one period at the same index, so counts and
 * lookups for both go through getPeriodAt. insertPeriods builds a new timeline and leaves this one
 * unchanged.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

public final class PlaceholderTimeline extends BaseTimeline {
    /**
     * Shared timeline with no entries and no placeholder, so its window count is 0.
     */
    public static final PlaceholderTimeline EMPTY = new PlaceholderTimeline(ImmutableList.of(), null);
    /**
     * getWindow gives this one uid to every window of every instance.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    public final ImmutableList<CacheKey> periods;
    public final CacheKey placeholderPeriod;

    public PlaceholderTimeline(ImmutableList<CacheKey> immutableList, CacheKey cacheKey) {
        this.periods = immutableList;
        this.placeholderPeriod = cacheKey;
    }

    /**
     * Inserts one new entry per track before index i, which must lie in 0..size or subList throws;
     * e.g. [A, B] with i = 1 and tracks [x, y] gives [A, x, y, B]. The placeholder carries over
     * unchanged.
     */
    public final PlaceholderTimeline insertPeriods(int i, List<LullabyTrack> list) {
        ImmutableList.Builder builder = new ImmutableList.Builder();
        ImmutableList<CacheKey> immutableList = this.periods;
        builder.addAll((Iterable) immutableList.subList(0, i));
        for (int i2 = 0; i2 < list.size(); i2++) {
            builder.add(new CacheKey(list.get(i2), -1L, -9223372036854775807L));
        }
        builder.addAll((Iterable) immutableList.subList(i, immutableList.size()));
        return new PlaceholderTimeline(builder.build(), this.placeholderPeriod);
    }

    public final long getDurationUs(int i) {
        // Out-of-range indices, including the placeholder slot at size, return -1; otherwise the
        // entry's startTime is returned.
        if (i < 0 || i >= this.periods.size()) {
            return -1L;
        }
        return this.periods.get(i).startTime;
    }

    public final CacheKey getPeriodAt(int i) {
        CacheKey cacheKey;
        // An index equal to size reaches the placeholder only when one exists; any other
        // out-of-range index makes the list throw.
        if (i == this.periods.size() && (cacheKey = this.placeholderPeriod) != null) {
            return cacheKey;
        }
        return this.periods.get(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceholderTimeline)) {
            return false;
        }
        PlaceholderTimeline placeholderTimeline = (PlaceholderTimeline) obj;
        if (!Objects.equals(this.periods, placeholderTimeline.periods) || !Objects.equals(this.placeholderPeriod, placeholderTimeline.placeholderPeriod)) {
            return false;
        }
        return true;
    }

    @Override // unnamed.BaseTimeline
    public final int getIndexOfPeriod(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.BaseTimeline
    public final TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean z) {
        CacheKey periodAt = getPeriodAt(i);
        long j = periodAt.startTime;
        // endTime goes through MediaUtil.msToUs before it is stored in the period alongside
        // startTime.
        long U = MediaUtil.msToUs(periodAt.endTime);
        period.getClass();
        period.set(j, null, i, U, 0L, AdPlaybackInfo.NONE, false);
        return period;
    }

    @Override // unnamed.BaseTimeline
    public final int getPeriodCount() {
        // One period per window, so the placeholder adds a period as well.
        return getWindowCount();
    }

    @Override // unnamed.BaseTimeline
    public final Object getUidOfPeriod(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.BaseTimeline
    public final TimelineWindow getWindow(int i, TimelineWindow window, long j) {
        // Window i carries its entry's track and the converted endTime.
        CacheKey periodAt = getPeriodAt(i);
        LullabyTrack lullabyTrack = periodAt.key;
        long U = MediaUtil.msToUs(periodAt.endTime);
        window.set(PLACEHOLDER_UID, lullabyTrack, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, true, false, null, 0L, U, i, i, 0L);
        return window;
    }

    @Override // unnamed.BaseTimeline
    public final int getWindowCount() {
        int size = this.periods.size();
        // The placeholder adds one slot after the listed entries: two entries plus a placeholder
        // give 3.
        return this.placeholderPeriod == null ? size : size + 1;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so the two stay consistent.
        return Objects.hash(this.periods, this.placeholderPeriod);
    }
}
