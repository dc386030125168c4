/*
 * Timeline built from fixed lists of windows and periods plus a shuffle order over the windows.
 * Window navigation walks either plain index order or the shuffle order, using the inverse array
 * to find a window's place in the shuffle, and the repeat mode decides whether it wraps or stops.
 * getWindow and getPeriod copy stored entries into objects the caller supplies. Looking up periods
 * by uid is not supported.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class ShuffledTimeline extends BaseTimeline {
    public final ImmutableList periods;
    /**
     * shuffleOrder[k] is the window played k-th in shuffle mode; it must be a permutation of 0 to
     * n-1, or building the inverse fails or leaves gaps.
     */
    public final int[] shuffleOrder;
    public final ImmutableList windows;
    /**
     * inverseShuffleOrder[w] is the shuffle position of window w, so the order {2,0,1} gives
     * {1,2,0}.
     */
    public final int[] inverseShuffleOrder;

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        // Returns -1 when the timeline is empty, meaning there is no window.
        if (isEmpty()) {
            return -1;
        }
        if (shuffleModeEnabled) {
            return this.shuffleOrder[0];
        }
        return 0;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        if (isEmpty()) {
            return -1;
        }
        if (shuffleModeEnabled) {
            return this.shuffleOrder[this.windows.size() - 1];
        }
        return this.windows.size() - 1;
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Repeat mode 1 stays on the same window, mode 2 wraps from the last window to the first,
        // and any other mode returns -1 past the end.
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getLastWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : -1;
        }
        if (shuffleModeEnabled) {
            // With the order {2,0,1}, window 0 is at position 1, so the next window is
            // shuffleOrder[2] = 1; the last-window check above keeps position + 1 in range.
            return this.shuffleOrder[this.inverseShuffleOrder[windowIndex] + 1];
        }
        return windowIndex + 1;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        TimelinePeriod source = (TimelinePeriod) this.periods.get(periodIndex);
        // Fills the caller's object from the stored period instead of returning the stored one, so
        // callers can reuse a single instance.
        period.set(source.id, source.uid, source.windowIndex, source.durationUs, source.positionInWindowUs, source.adPlaybackState, source.isPlaceholder);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return this.periods.size();
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getFirstWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getLastWindowIndex(shuffleModeEnabled) : -1;
        }
        if (shuffleModeEnabled) {
            // The first-window check above keeps the position at 1 or more; with {2,0,1}, window 1
            // is at position 2 and goes back to shuffleOrder[1] = 0.
            return this.shuffleOrder[this.inverseShuffleOrder[windowIndex] - 1];
        }
        return windowIndex - 1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        TimelineWindow window2 = (TimelineWindow) this.windows.get(windowIndex);
        window.set(window2.uid, window2.mediaItem, window2.manifest, window2.presentationStartTimeMs, window2.windowStartTimeMs,
                window2.elapsedRealtimeEpochOffsetMs, window2.isSeekable, window2.isDynamic, window2.liveConfiguration,
                window2.defaultPositionUs, window2.durationUs, window2.firstPeriodIndex, window2.lastPeriodIndex,
                window2.positionInFirstPeriodUs);
        // isPlaceholder is not among the values passed to set, so it is copied on its own.
        window.isPlaceholder = window2.isPlaceholder;
        return window;
    }

    @Override
    public final int getWindowCount() {
        return this.windows.size();
    }

    public ShuffledTimeline(ImmutableList windows, ImmutableList periods, int[] shuffleOrder) {
        int size = windows.size();
        int length = shuffleOrder.length;
        // The window count must equal the length of the shuffle order, giving each window exactly
        // one shuffle slot.
        AppUtils4.checkArgument(size == length);
        this.windows = windows;
        this.periods = periods;
        this.shuffleOrder = shuffleOrder;
        this.inverseShuffleOrder = new int[shuffleOrder.length];
        for (int i = 0; i < shuffleOrder.length; i++) {
            this.inverseShuffleOrder[shuffleOrder[i]] = i;
        }
    }
}
