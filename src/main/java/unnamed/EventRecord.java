/*
 * Holds one event timestamp; equality and hashing use that timestamp alone.
 */
package unnamed;

public final class EventRecord {
    public final long eventTimestamp;

    public EventRecord(long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventRecord) {
            EventRecord eventRecord = (EventRecord) obj;
            return this.eventTimestamp == eventRecord.eventTimestamp;
        }
        return false;
    }

    public final int hashCode() {
        long timestamp = this.eventTimestamp;
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, then XORs in
        // a fixed constant.
        return 0xd4d2d6c0 ^ ((int) (timestamp ^ (timestamp >>> 32)));
    }

    public final String toString() {
        // The eventType shown is the literal 3, not a field.
        StringBuilder sb = new StringBuilder("EventRecord{eventType=3, eventTimestamp=");
        return StringUtils.appendValue(sb, this.eventTimestamp, "}");
    }
}
