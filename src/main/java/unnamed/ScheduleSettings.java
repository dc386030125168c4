/*
 * Captures a ParseBucket's zone, saved offset, saved fields and field count at construction, so
 * later reassignment of the bucket's fields is not reflected, though the fields array reference is
 * shared.
 */
package unnamed;

import org.joda.time.DateTimeZone;

public final class ScheduleSettings {
    public final ParseBucket bucket;
    public final DateTimeZone timeZone;
    public final Integer startOffset;
    public final LocaleSortKey[] entries;
    public final int count;

    public ScheduleSettings(ParseBucket parseBucket) {
        this.bucket = parseBucket;
        this.timeZone = parseBucket.zone;
        this.startOffset = parseBucket.savedOffset;
        this.entries = parseBucket.savedFields;
        this.count = parseBucket.fieldCount;
    }
}
