/*
 * Pairs a payload with an int priority; the natural order sorts by priority ascending and ignores
 * the payload, so equal priorities compare as 0.
 */
package unnamed;

public final class OrderedEntry implements Comparable {
    public final int priority;
    public final EntryPayload payload;

    public OrderedEntry(int priority, EntryPayload payload) {
        this.priority = priority;
        this.payload = payload;
    }

    @Override
    public final int compareTo(Object obj) {
        OrderedEntry other = (OrderedEntry) obj;
        return Integer.compare(this.priority, other.priority);
    }
}
