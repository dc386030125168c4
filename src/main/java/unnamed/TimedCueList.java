/*
 * Turns timed cue groups into a Subtitle built on two parallel sequences: cueTimesUs holds event
 * times and cues holds what is shown from each time until the next. Each input adds a start event
 * and, if it has a duration, an end event that maps to an empty list. Overlapping inputs are cut
 * short so each time still maps to one list. Queries find their index by binary search over
 * cueTimesUs.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TimedCueList implements Subtitle {
    public static final Ordering START_TIME_ORDERING = Ordering.natural().onResultOf(new StartTimeSelector(4));
    public final ImmutableList cues;
    public final long[] cueTimesUs;

    // -9223372036854775807L marks an unset time
    public TimedCueList(ImmutableList cuesWithTiming) {
        // Shortcut for one input: no sorting and no overlap checks are needed.
        if (cuesWithTiming.size() == 1) {
            TimedCue onlyElement = (TimedCue) Iterables.getOnlyElement(cuesWithTiming);
            long durationUs = onlyElement.durationUs;
            long startTimeUs = onlyElement.startTimeUs;
            long startUs = startTimeUs == -9223372036854775807L ? 0 : startTimeUs;
            // With no duration the cues stay shown from their start onward, so there is no end
            // event.
            if (durationUs == -9223372036854775807L) {
                this.cues = ImmutableList.of(onlyElement.cues);
                this.cueTimesUs = new long[]{startUs};
                return;
            }
            // Example: start 1000 and duration 500 give times {1000, 1500} with cues {cues,
            // empty}.
            this.cues = ImmutableList.of(onlyElement.cues, ImmutableList.of());
            this.cueTimesUs = new long[]{startUs, durationUs + startUs};
            return;
        }
        // Each input adds at most two events; unused slots keep Long.MAX_VALUE, so searches treat
        // them as later than every real time.
        this.cueTimesUs = new long[(cuesWithTiming.size() * 2)];
        Arrays.fill(this.cueTimesUs, Long.MAX_VALUE);
        ArrayList arrayList = new ArrayList();
        Ordering ordering = START_TIME_ORDERING;
        // Sorting by start time lets events be added in time order and lets each cue be compared
        // only with the last event.
        List<TimedCue> sorted = ImmutableList.sortedCopyOf(ordering, (Iterable) cuesWithTiming);
        int count = 0;
        for (int index = 0; index < sorted.size(); index++) {
            TimedCue cue = (TimedCue) sorted.get(index);
            long durationUs = cue.durationUs;
            long startUs = cue.startTimeUs;
            ImmutableList immutableList = cue.cues;
            if (startUs == -9223372036854775807L) {
                startUs = 0;
            }
            long endUs = startUs + durationUs;
            if (count != 0) {
                int previous = count - 1;
                long previousTimeUs = this.cueTimesUs[previous];
                // A gap after the previous event gets a new start event, e.g. a previous end at
                // 1500 and a start at 2000.
                if (previousTimeUs < startUs) {
                    this.cueTimesUs[count] = startUs;
                    arrayList.add(immutableList);
                    count++;
                } else if (previousTimeUs != startUs || !((ImmutableList) arrayList.get(previous)).isEmpty()) {
                    AppHelpers2.logWarning("CuesWithTimingSubtitle", "Truncating unsupported overlapping cues.");
                    this.cueTimesUs[previous] = startUs;
                    arrayList.set(previous, immutableList);
                } else {
                    // Back-to-back case: the previous cue's empty end marker sits exactly at this
                    // start, so the new cues take its place and no empty gap appears.
                    arrayList.set(previous, immutableList);
                }
            } else {
                this.cueTimesUs[count] = startUs;
                arrayList.add(immutableList);
                count++;
            }
            if (durationUs != -9223372036854775807L) {
                this.cueTimesUs[count] = endUs;
                arrayList.add(ImmutableList.of());
                count++;
            }
        }
        // cues has exactly count entries, which can be fewer than the length of cueTimesUs.
        this.cues = ImmutableList.copyOf(arrayList);
    }

    @Override
    public final int getEventTimeCount() {
        return this.cues.size();
    }

    @Override
    public final long getEventTime(int i) {
        // The bound is cues.size(), not the array length, because the padding slots are not real
        // events.
        AppUtils4.checkArgument(i < this.cues.size());
        return this.cueTimesUs[i];
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        int binarySearchFloor = ContentTypeResolver.binarySearchCeil(this.cueTimesUs, timeUs, false);
        // An index at or past cues.size(), padding included, means no later event, reported as -1.
        if (binarySearchFloor < this.cues.size()) {
            return binarySearchFloor;
        }
        return -1;
    }

    @Override
    public final List getCues(long timeUs) {
        int binarySearchCeil = ContentTypeResolver.binarySearchFloor(this.cueTimesUs, timeUs, false);
        // A -1 from the floor search gives an empty list, so no cues are shown.
        if (binarySearchCeil == -1) {
            return ImmutableList.of();
        }
        return (ImmutableList) this.cues.get(binarySearchCeil);
    }
}
