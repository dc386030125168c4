/*
 * Orders Candidate objects first by the wrapped SortComparator and, only when that returns 0, by
 * how far each candidate's rank lies from target. A null rank is measured as Integer.MAX_VALUE.
 */
package unnamed;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    public final SortComparator baseComparator;
    public final int target;

    public DistanceComparator(SortComparator sortComparator, int i) {
        this.baseComparator = sortComparator;
        this.target = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = this.baseComparator.compare(obj, obj2);
        if (result != 0) {
            return result;
        }
        // Tie-break example: with target 5 and ranks 3 and 8, the distances are 2 and 3, and those
        // two values go to compareValues.
        Integer rank = ((Candidate) obj).rank;
        int value = rank != null ? rank.intValue() : Integer.MAX_VALUE;
        int i = this.target;
        Integer valueOf = Integer.valueOf(Math.abs(value - i));
        Integer rank2 = ((Candidate) obj2).rank;
        return ComparatorFactory.compareValues(valueOf, Integer.valueOf(Math.abs((rank2 != null ? rank2.intValue() : Integer.MAX_VALUE) - i)));
    }
}
