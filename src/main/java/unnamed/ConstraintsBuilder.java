/*
 * Builds a TripleRecord that describes a range of Points. start and end default to the Points
 * created for (1900, 0) and (2100, 11), normalized through CalendarUtils, and callers can replace
 * them before build() runs. build converts both bounds and the optional openAt to Points, passes
 * the validator through a Bundle, and passes firstDayOfWeek on unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class ConstraintsBuilder {
    public static final long DEFAULT_START = CalendarUtils.normalizeMillis(Point.create(1900, 0).millis);
    public static final long DEFAULT_END = CalendarUtils.normalizeMillis(Point.create(2100, 11).millis);
    public long start = DEFAULT_START;
    public long end = DEFAULT_END;
    public Long openAt;
    public Group3 validator;
    public int firstDayOfWeek;

    public final TripleRecord build() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("DEEP_COPY_VALIDATOR_KEY", this.validator);
        Point month = Point.fromUtcMillis(this.start);
        Point month2 = Point.fromUtcMillis(this.end);
        Group3 dateValidator = (Group3) bundle.getParcelable("DEEP_COPY_VALIDATOR_KEY");
        Point month3 = null;
        // openAt is optional; when it is null the record gets a null open Point, not a default
        // one.
        if (this.openAt != null) {
            month3 = Point.fromUtcMillis(this.openAt.longValue());
        }
        return new TripleRecord(
                month, month2, dateValidator, month3, firstDayOfWeek);
    }
}
